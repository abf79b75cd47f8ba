// Stands in for the platform's distributed data set: the rows of a report's result.
package kd.bos.algox;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class DataSetX {

	private final List<DynamicObject> rows;

	public DataSetX(List<DynamicObject> rows) {
		this.rows = rows;
	}

	public List<DynamicObject> getRows() {
		return rows;
	}

	/** Each item is "col" or "col desc"; the first item sorts first. */
	@SuppressWarnings("unchecked")
	public DataSetX orderBy(String[] cols) {
		List<DynamicObject> sorted = new ArrayList<>(rows);
		// Stable sorts from the last item to the first leave the first item deciding.
		for (int i = cols.length - 1; i >= 0; i--) {
			String[] item = cols[i].trim().split("\\s+");
			int sign = item.length > 1 && "desc".equalsIgnoreCase(item[1]) ? -1 : 1;
			sorted.sort((a, b) -> sign * ((Comparable<Object>) a.get(item[0])).compareTo(b.get(item[0])));
		}
		return new DataSetX(sorted);
	}
}
