/*
 * Tests DiffReportInquery's two lookups of redeemed cards, by date range and by one card id,
 * against the records MyCardStandIn keeps for every successful redeem. Each redeem is stamped with
 * the current time, so a range of TODAY to TODAY brackets the redeems made here.
 */
package com.cyvolio.mycard.ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.mycard.stub.MyCardStandIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class DiffReportInqueryTest {
	/**
	 * Same yyyy-MM-dd form that MyCardStandIn compares its record days against, as plain strings.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	private final DiffReportInquery inquery = new DiffReportInquery();

	private static String redeem(String myCardCardId, String game_No) {
		MyCardStandIn.registerCard(myCardCardId, 150);
		MyCardRender_vo render = new MyCardRender_vo();
		render.setMyCardCardId(myCardCardId);
		render.setGameUser("tester@mail.example");
		render.setGame_No(game_No);
		return MyCardIngameUtil.getCardRenderResult(render).getMyCardTradeNo();
	}

	private static List<String> cardIds(List<DiffReportResult> results) {
		List<String> ids = new ArrayList<String>();
		for (DiffReportResult result : results) {
			ids.add(result.getMyCard_ID());
		}
		return ids;
	}

	@Test
	public void reportsTheRedeemsWithinTheDates() {
		redeem("MCARDIFF01", "G-1");
		redeem("MCARDIFF02", "G-2");
		// containsAll rather than equality, since records of other redeems made today stay in
		// memory and may also match.
		assertTrue(cardIds(inquery.getDiffReportResults(TODAY, TODAY)).containsAll(Arrays.asList("MCARDIFF01", "MCARDIFF02")));
		assertTrue(cardIds(inquery.getDiffReportResults("2000-01-01", "2000-12-31")).isEmpty());
	}

	@Test
	public void reportsTheRecordOfOneCard() {
		String tradeNo = redeem("MCARDIFF03", "G-3");
		DiffReportResult result = inquery.getDiffReportResults("MCARDIFF03");
		assertEquals("tester@mail.example", result.getCust_ID());
		assertEquals(tradeNo, result.getTRADE_NO());
		assertEquals("G-3", result.getGAME_TNO());
		assertTrue(result.getTradeok_time().startsWith(TODAY));

		MyCardStandIn.registerCard("MCARDIFF04", 150);
		// A registered but never redeemed card has no record, so the single-card lookup gives
		// null.
		assertNull(inquery.getDiffReportResults("MCARDIFF04"));
	}
}
