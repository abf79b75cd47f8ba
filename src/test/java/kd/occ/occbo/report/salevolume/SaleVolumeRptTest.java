/*
 * Before each test it sets the system properties read by the database and sign-in helpers, then
 * builds a ReportView on a form plug-in. It checks field defaults, picker filters, the mutual
 * clearing of the two channel fields, required-field tips, query filters and sorting. Every
 * expected "item=qty" string comes from the rows loaded by stubs/data.sql.
 */
package kd.occ.occbo.report.salevolume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.algox.DataSetX;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.field.BasedataEdit;
import kd.bos.report.ReportView;

// Drives the report through the stand-in view as the example does, on stubs/data.sql.
public class SaleVolumeRptTest {

	/**
	 * System properties outlive a test in the same JVM, and some tests change them, so each test
	 * starts again with channels 1 to 4 authorized and login channel 0.
	 */
	@Before
	public void signIn() {
		// H2 runs data.sql when the connection opens; QueryServiceHelper keeps its first
		// connection in a static field, so the script runs once per JVM.
		System.setProperty("db.url", "jdbc:h2:mem:test;INIT=RUNSCRIPT FROM 'stubs/data.sql'");
		System.setProperty("authorized.channels", "1,2,3,4");
		System.setProperty("login.channel", "0");
	}

	/** November by item, with the given field values: "item=qty" rows, or the tip. */
	private static String query(String sort, Object... values) throws Exception {
		// The noon bounds show whether the plug-in widens the range to whole days.
		ReportView view = new ReportView(new SaleVolumeRptForm());
		view.setValue("startdatefilter", Timestamp.valueOf("2026-11-01 12:00:00"));
		view.setValue("enddatefilter", Timestamp.valueOf("2026-11-30 12:00:00"));
		view.setValue("showkeycols", "item");
		// The values are name/value pairs set after the defaults, so a pair can override or clear
		// one.
		for (int i = 0; i < values.length; i += 2) {
			view.setValue((String) values[i], values[i + 1]);
		}
		DataSetX data = view.query(sort);
		// Rows are joined in result order; no rows gives "", and a refused query gives the tip
		// instead.
		return data == null ? view.getTip()
				: data.getRows().stream().map(r -> r.get("item") + "=" + r.get("qty")).collect(Collectors.joining(" "));
	}

	private static Object channel(ReportView view) {
		DynamicObjectCollection channels = (DynamicObjectCollection) view.getValue("channelfilter");
		// The id of the first chosen channel, or null when none is set.
		return channels == null ? null : ((DynamicObject) channels.get(0).get("fbasedataid")).get("id");
	}

	@Test
	public void startDateDefaultsToFirstDayOfMonth() throws Exception {
		// The sql.Date is local midnight and Date.equals compares epoch milliseconds, so this
		// holds only if the default is 00:00 on the first day.
		assertEquals(java.sql.Date.valueOf(LocalDate.now().withDayOfMonth(1)),
				new ReportView(new SaleVolumeRptForm()).getValue("startdatefilter"));
	}

	@Test
	public void b2bChannelDefaultsToLoginChannelWhenThereIsOne() throws Exception {
		// Login channel 0 leaves the field empty; channel 2 becomes the default.
		assertNull(channel(new ReportView(new SaleVolumeB2bRptForm())));
		System.setProperty("login.channel", "2");
		assertEquals(2L, channel(new ReportView(new SaleVolumeB2bRptForm())));
	}

	@Test
	public void channelPickersOfferAuthorizedChannelsOnly() throws Exception {
		// Channels 2 and 4 lose their authorization, so both pickers must offer only 1 and 3.
		System.setProperty("authorized.channels", "1,3");
		ReportView view = new ReportView(new SaleVolumeRptForm());
		assertEquals("[1, 3]", view.<BasedataEdit>getControl("channelfilter").open().toString());
		assertEquals("[1, 3]", view.<BasedataEdit>getControl("channelunder").open().toString());
	}

	@Test
	public void channelAndChannelUnderClearEachOther() throws Exception {
		ReportView view = new ReportView(new SaleVolumeRptForm());
		// Choosing a channel under which to look clears the chosen channels, and choosing channels
		// again clears it.
		view.setValue("channelfilter", new Object[] { 1L });
		view.setValue("channelunder", 1L);
		assertNull(view.getValue("channelfilter"));
		view.setValue("channelfilter", new Object[] { 1L });
		assertNull(view.getValue("channelunder"));
		assertEquals(1L, channel(view));
	}

	@Test
	public void missingRequiredFieldShowsTipAndRunsNoQuery() throws Exception {
		// Each call clears one required field, so the query is refused and the tip comes back.
		assertEquals("开始日期不能为空", query(null, "startdatefilter", null));
		assertEquals("结束日期不能为空", query(null, "enddatefilter", null));
		assertEquals("显示列不能为空", query(null, "showkeycols", null));
	}

	@Test
	public void queryTakesWholeDaysAndChosenOrElseAuthorizedChannels() throws Exception {
		// Channels left empty fall back to the authorized 1 to 4; group order follows the order in
		// which rows arrive.
		assertEquals("1=6.00 2=5.00 3=7.00", query(null));
		assertEquals("2=14.00 1=3.00", query(null, "channelfilter", new Object[] { 3L, 5L }));
		assertEquals("1=2.00", query(null, "itemfilter", new Object[] { 1L }, "saleorgfilter", new Object[] { 2L }));
		// An empty authorized list gives no rows, not every row.
		System.setProperty("authorized.channels", "");
		assertEquals("", query(null));
	}

	@Test
	public void channelUnderTakesDescendantsOnly() throws Exception {
		// Item 1 falls from 6 to 4, so channel 1's own rows are left out; channel 4 has no
		// descendants.
		assertEquals("1=4.00 2=5.00 3=7.00", query(null, "channelunder", 1L));
		assertEquals("", query(null, "channelunder", 4L));
	}

	@Test
	public void sortOrdersByQtyOrAmountOnly() throws Exception {
		// "item desc" leaves the grouping order because item is not sortable.
		assertEquals("3=7.00 1=6.00 2=5.00", query("qty desc"));
		assertEquals("1=6.00 2=5.00 3=7.00", query("item desc"));
	}
}
