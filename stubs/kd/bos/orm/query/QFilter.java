// Stands in for the platform's query condition: property, compare operator and value.
package kd.bos.orm.query;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class QFilter {

	private final String property;
	private final String cp;
	private final Object value;

	public QFilter(String property, String cp, Object value) {
		this.property = property;
		this.cp = cp;
		this.value = value;
	}

	public QFilter[] toArray() {
		return new QFilter[] { this };
	}

	/** The SQL condition; its values are added to params, one per item for "in". */
	public String toSql(List<Object> params) {
		Collection<?> values = "in".equals(cp) ? (Collection<?>) value : Collections.singleton(value);
		StringBuilder marks = new StringBuilder();
		for (Object v : values) {
			marks.append(marks.length() == 0 ? "?" : ",?");
			params.add(v);
		}
		return property + " " + cp + ("in".equals(cp) ? " (" + marks + ")" : " " + marks);
	}
}
