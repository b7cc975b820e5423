/*
 * Runs JUnit 4 tests that call MyCardIngameUtil's render and query methods and print the results.
 * There are no assertions, so a test fails only if a call throws.
 */
package com.cyvolio.mycard.ingame;

import com.cyvolio.mycard.axis.client.QueryInGameResult;
import com.cyvolio.mycard.axis.client.ReturnSaveResult;

import org.junit.Before;
import org.junit.Test;

public class MyCardIngameUtilTest {

	MyCardRender_vo render = new MyCardRender_vo();
	
	String myCardCardId = "MCARZZ0000003228";
	
	/**
	 * Runs before each test, so every test sees the same render values.
	 */
	@Before
	public void init(){
		
		render.setGameFaceId("GFD00441");
		render.setGame_No("20110317tttttttttt4");
		render.setGameUser("tester@mail.example");
		render.setMyCardCardId("MCARZZ0000003227");
		render.setMyCArdPwd("CARD_PASSWORD");
		
	}
	@Test
	public void rtnMyCardRenderResult(){
		
		ReturnSaveResult result = MyCardIngameUtil.getCardRenderResult(render);
		System.out.println(result.toString());
		
	}
	@Test
	public void rtnQueryIngameResult(){
		
		// The card id is passed as a literal matching the one set on render in init.
		QueryInGameResult result = MyCardIngameUtil.getQueryIngameResult("MCARZZ0000003227");
		System.out.println(result.toString());
		
	}
}
