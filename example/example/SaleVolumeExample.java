// The start: plays the platform's part: opens the report, enters the user's input,
// opens both channel pickers, runs the query and prints what the screen would show.
package example;

import java.text.SimpleDateFormat;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.algox.DataSetX;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.field.BasedataEdit;
import kd.bos.report.ReportView;
import kd.bos.report.plugin.AbstractReportFormPlugin;

public class SaleVolumeExample {

	public static void main(String[] args) throws Exception {
		// The class is named by the first argument within the salevolume package, so
		// "SaleVolumeRptForm" loads kd.occ.occbo.report.salevolume.SaleVolumeRptForm; newInstance
		// needs a public no-argument constructor.
		ReportView view = new ReportView((AbstractReportFormPlugin) Class
				.forName("kd.occ.occbo.report.salevolume." + args[0]).newInstance());
		String sort = null;
		for (int i = 1; i < args.length; i++) {
			// The limit of 2 keeps any further "=" inside the value.
			String[] item = args[i].split("=", 2);
			// "sort" is not a field: it is held back and passed to query, which drops it unless
			// its column is sortable.
			if (item[0].equals("sort")) {
				sort = item[1];
				continue;
			}
			String kind = view.getKind(item[0]);
			// An empty value clears the field, a date kind parses yyyy-MM-dd, a text kind keeps
			// the string, and any other kind takes comma-separated ids, so "3,5" becomes an
			// Object[] of 3L and 5L that setValue loads as rows.
			Object value = item[1].isEmpty() ? null
					: kind.equals("date") ? new SimpleDateFormat("yyyy-MM-dd").parse(item[1])
					: kind.equals("text") ? item[1] : Stream.of(item[1].split(",")).map(Long::valueOf).toArray();
			// Each setValue fires the plug-in's propertyChanged, so the order of the arguments can
			// matter when one field's change resets another.
			view.setValue(item[0], value);
		}
		view.getDataEntityType().keySet().forEach(name -> System.out.println(name + " = " + show(view.getValue(name))));
		for (String picker : new String[] { "channelfilter", "channelunder" }) {
			System.out.println(picker + " picker offers " + view.<BasedataEdit>getControl(picker).open());
		}
		// A null result means the plug-in refused the query, so only its tip is shown.
		DataSetX data = view.query(sort);
		if (data == null) {
			System.out.println("tip: " + view.getTip());
			return;
		}
		System.out.println("sortable columns: " + view.getSortableColumns());
		data.getRows().forEach(System.out::println);
	}

	/** Basedata as its id(s). */
	private static Object show(Object value) {
		// A multi-basedata value holds one entry per chosen row under fbasedataid, so the list
		// shows those rows' ids.
		if (value instanceof DynamicObjectCollection) {
			return ((DynamicObjectCollection) value).stream().map(item -> show(item.get("fbasedataid")))
					.collect(Collectors.toList());
		}
		return value instanceof DynamicObject ? ((DynamicObject) value).get("id") : value;
	}
}
