// Stands in for the platform's form data model.
package kd.bos.entity.datamodel;

import kd.bos.entity.MainEntityType;

public interface IDataModel {

	Object getValue(String name);

	void setValue(String name, Object value);

	void beginInit();

	void endInit();

	MainEntityType getDataEntityType();
}
