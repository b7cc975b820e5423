package com.cyvolio.mycard.ingame;

import java.util.List;

/**
 * 对帐结果查询.
 */
public class DiffReportInquery {
	
	/**
	 * 对帐结果查询
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return
	 */
	public List<DiffReportResult> getDiffReportResults(String startDate,String endDate){
		return null;
		
	}
	
	/**
	 * 对帐结果查询
	 * @param myCardID MyCard卡号
	 * @return
	 */
	public DiffReportResult getDiffReportResults(String myCardID){
		return null;
		
	}	
	

}
