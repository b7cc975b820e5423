/*
 * Reads the classpath resource mycard.properties as UTF-8 into one shared static Properties map.
 * The load method merges into whatever the map already holds; the reload method empties the map
 * first and then reads the same file.
 */
package com.cyvolio.mycard.pro;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ConfigProperties {
    //mycard点数交易的配置文件
    public static final Properties mycard = new Properties();
   
    /**
     * mycard交易加载配置文件
     */
    public static void loadCheckMycardTrade() {
		 InputStream inConfig = null;

		 try {
			 // The leading slash resolves from the classpath root; a missing file gives null, the
			 // reader constructor then throws NullPointerException, and the broad catch below
			 // prints it and leaves the map unchanged.
			 inConfig = ConfigProperties.class.getResourceAsStream("/mycard.properties");
			 InputStreamReader  inReader = new InputStreamReader(inConfig, "UTF-8");
			 mycard.load(inReader);
			} catch (Exception ex) {
			      ex.printStackTrace();
			      return;
			} finally {
			      try {
			    	  if(inConfig!=null){
				    	  inConfig.close();
			    	  }
                      
			      } catch (IOException e) {
			    	  e.printStackTrace();
			      }
			      inConfig = null;
			}
	}
    
    /**
     * mycard交易重新加载配置文件
     */
    public static void reloadCheckMycardTrade(){
   	    // Other threads can see an empty or partly filled map until load finishes; only
   	    // IOException is caught, so a missing file's NullPointerException reaches the caller with
   	    // the map left empty.
   	    mycard.clear();
   	 
   	    InputStream inConfig = null;
   	
   	 try {
   		 inConfig = ConfigProperties.class.getResourceAsStream("/mycard.properties");
   		 InputStreamReader  inReader = new InputStreamReader(inConfig, "UTF-8");
   		 mycard.load(inReader);
   		} catch (IOException e) {
   		      e.printStackTrace();
   		      return;
   		} finally {
   		      try {
   		    	if(inConfig!=null){
   		    		inConfig.close();
   		    	}
   		      } catch (IOException e) {
   		    	  e.printStackTrace();
   		      }
   		      inConfig = null;
   		}	   	
   }

}
