// Stands in for the platform's query service: reads tables of the H2 database at the setting db.url.
package kd.bos.servicehelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

	private static Connection connection;

	/** The rows of the entity's table that pass all the filters, all columns by lower-case name. */
	public static DynamicObjectCollection query(String entity, QFilter[] filters) {
		List<Object> params = new ArrayList<>();
		StringBuilder sql = new StringBuilder("select * from " + entity + " where 1=1");
		for (QFilter filter : filters) {
			sql.append(" and ").append(filter.toSql(params));
		}
		DynamicObjectCollection rows = new DynamicObjectCollection();
		try {
			if (connection == null) {
				connection = DriverManager.getConnection(System.getProperty("db.url"));
			}
			try (PreparedStatement statement = connection.prepareStatement(sql.toString())) {
				for (int i = 0; i < params.size(); i++) {
					statement.setObject(i + 1, params.get(i));
				}
				ResultSet rs = statement.executeQuery();
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					DynamicObject row = new DynamicObject();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						row.put(meta.getColumnLabel(i).toLowerCase(), rs.getObject(i));
					}
					rows.add(row);
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	/**
	 * This stub ignores orderBy and top, unlike the platform's helper, which sorts by orderBy and
	 * limits the result to top rows.
	 */
	public static List<Object> queryPrimaryKeys(String entity, QFilter[] filters, String orderBy, int top) {
		return query(entity, filters).stream().map(row -> row.get("id")).collect(Collectors.toList());
	}
}
