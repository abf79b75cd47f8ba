// Stands in for the platform's report page and its data model: opens a form plug-in on the report's
// settings (salevolume.properties), holds its field values and pickers, and runs its query.
package kd.bos.report;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import kd.bos.algox.DataSetX;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.field.BasedataEdit;
import kd.bos.orm.query.QFilter;
import kd.bos.report.events.SortAndFilterEvent;
import kd.bos.report.plugin.AbstractReportFormPlugin;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bplat.scmc.report.core.tpl.AbstractReportQuery;
import kd.bplat.scmc.report.core.tpl.IReportDataHandle;

public class ReportView implements IReportView, IDataModel {

	private final Properties settings = new Properties();
	private final MainEntityType type = new MainEntityType();
	private final Map<String, Object> values = new HashMap<>();
	private final Map<String, BasedataEdit> controls = new HashMap<>();
	private final AbstractReportFormPlugin plugin;
	private boolean init;
	private String tip;

	public ReportView(AbstractReportFormPlugin plugin) throws Exception {
		this.plugin = plugin;
		settings.load(new InputStreamReader(getClass().getResourceAsStream("/salevolume.properties"), StandardCharsets.UTF_8));
		for (String name : settings.getProperty("fields").split(",")) {
			String[] field = settings.getProperty(name).split(",");
			type.put(name, new DynamicProperty(name, field[2]));
			if (field[0].endsWith("basedata")) {
				controls.put(name, new BasedataEdit(type.getProperty(name), field[1]));
			}
		}
		plugin.setView(this);
		plugin.registerListener(new EventObject(this));
		plugin.afterCreateNewData(new EventObject(this));
	}

	public String getKind(String name) {
		return settings.getProperty(name).split(",")[0];
	}

	@Override
	public IDataModel getModel() {
		return this;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getControl(String key) {
		return (T) controls.get(key);
	}

	/**
	 * This stub does nothing here, while the platform view redraws the named control.
	 */
	@Override
	public void updateView(String key) {
	}

	/**
	 * The platform shows the message to the user; this stub only keeps it for getTip.
	 */
	@Override
	public void showTipNotification(String message) {
		tip = message;
	}

	public String getTip() {
		return tip;
	}

	@Override
	public Object getValue(String name) {
		return values.get(name);
	}

	/** A basedata field takes an id or an Object[] of ids and holds the row(s) loaded from its table. */
	@Override
	public void setValue(String name, Object value) {
		String[] field = settings.getProperty(name).split(",");
		if (value != null && field[0].endsWith("basedata")) {
			Object[] ids = value instanceof Object[] ? (Object[]) value : new Object[] { value };
			DynamicObjectCollection rows = QueryServiceHelper.query(field[1],
					new QFilter("id", "in", Arrays.asList(ids)).toArray());
			value = rows.isEmpty() ? null : rows.get(0);
			if (field[0].equals("multi-basedata")) {
				DynamicObjectCollection items = new DynamicObjectCollection();
				for (DynamicObject row : rows) {
					items.add(new DynamicObject());
					items.get(items.size() - 1).put("fbasedataid", row);
				}
				value = items;
			}
		}
		values.put(name, value);
		if (!init) {
			plugin.propertyChanged(new PropertyChangedArgs(type.getProperty(name)));
		}
	}

	@Override
	public void beginInit() {
		init = true;
	}

	@Override
	public void endInit() {
		init = false;
	}

	@Override
	public MainEntityType getDataEntityType() {
		return type;
	}

	/** The result columns that the plug-in makes sortable. */
	public List<String> getSortableColumns() {
		List<SortAndFilterEvent> events = new ArrayList<>();
		for (String col : (getValue("showkeycols") + "," + settings.getProperty("sumcols")).split("\\s*,\\s*")) {
			events.add(new SortAndFilterEvent(col));
		}
		plugin.setSortAndFilter(events);
		return events.stream().filter(SortAndFilterEvent::isSort).map(SortAndFilterEvent::getColumnName)
				.collect(Collectors.toList());
	}

	/** The grouped rows, sorted by sort where its column is sortable; null if the plug-in refuses. */
	public DataSetX query(String sort) throws Exception {
		if (!plugin.verifyQuery(plugin.getQueryParam())) {
			return null;
		}
		boolean sortable = sort != null && getSortableColumns().contains(sort.split(" ")[0]);
		plugin.getQueryParam().setSortInfo(sortable ? sort : null);
		return ((AbstractReportQuery) Class.forName(settings.getProperty("query")).newInstance()).query(
				plugin.getQueryParam(), (IReportDataHandle) Class.forName(settings.getProperty("handle")).newInstance(),
				settings.getProperty("table"), ((String) getValue("showkeycols")).split("\\s*,\\s*"),
				settings.getProperty("sumcols").split(","));
	}
}
