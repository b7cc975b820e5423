/*
 * Queries the reconciliation (对帐) report service and maps each returned Record element into a
 * DiffReportResult. Both public lookups build a query string and pass it to one private query
 * method. That method fetches and parses the XML through MyCardReq2RespParser, using the URL that
 * MyCardIngameUtil's static initialiser loads. A failed request comes back as null, while a reply
 * without records gives an empty list.
 */
package com.cyvolio.mycard.ingame;

import com.cyvolio.mycard.utils.MyCardReq2RespParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Element;

/**
 * 对帐结果查询.
 */
public class DiffReportInquery {
	private static Logger logger = Logger.getLogger(DiffReportInquery.class);
	
	/**
	 * 对帐结果查询
	 * @param startDate 开始日期(yyyy-MM-dd)
	 * @param endDate 结束日期(yyyy-MM-dd),包含当天
	 * @return
	 */
	public List<DiffReportResult> getDiffReportResults(String startDate,String endDate){
		// Both dates are inserted as given, with no URL encoding, so they must already be in the
		// form the service accepts.
		return query("StartDate=" + startDate + "&EndDate=" + endDate);
		
	}
	
	/**
	 * 对帐结果查询
	 * @param myCardID MyCard卡号
	 * @return
	 */
	public DiffReportResult getDiffReportResults(String myCardID){
		List<DiffReportResult> results = query("MyCard_ID=" + myCardID);
		// A failed request (null) and an empty reply both map to null here, so callers cannot tell
		// them apart. When several records match, only the first is returned.
		if (results == null || results.isEmpty()) {
			return null;
		}
		return results.get(0);
		
	}	
	
	/**
	 * 按查询参数取对帐记录,请求失败时返回null
	 */
	private List<DiffReportResult> query(String params) {
		try {
			// params is appended directly with no separator, so diffreport_url must already end
			// where query parameters can follow.
			Element root = MyCardReq2RespParser.getRootElem(MyCardIngameUtil.diffreport_url + params);
			List<DiffReportResult> results = new ArrayList<DiffReportResult>();
			for (Iterator<?> iter = root.elementIterator("Record"); iter.hasNext();) {
				Element record = (Element) iter.next();
				DiffReportResult result = new DiffReportResult();
				// dom4j elementText returns null for a missing child element, and that null
				// replaces the empty-string default in DiffReportResult.
				result.setMyCard_ID(record.elementText("MyCard_ID"));
				result.setCust_ID(record.elementText("Cust_ID"));
				result.setTRADE_NO(record.elementText("TRADE_NO"));
				result.setGAME_TNO(record.elementText("GAME_TNO"));
				result.setTradeok_time(record.elementText("tradeok_time"));
				results.add(result);
			}
			return results;
		} catch (Exception e) {
			logger.error("getDiffReportResults catch Exception : " + e.getMessage());
			return null;
		}
	}

}
