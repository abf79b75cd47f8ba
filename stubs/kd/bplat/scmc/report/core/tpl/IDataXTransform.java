// Stands in for the report template's step over a query's rows.
package kd.bplat.scmc.report.core.tpl;

import kd.bos.algox.DataSetX;

public interface IDataXTransform {

	DataSetX doTransform(DataSetX srcData);
}
