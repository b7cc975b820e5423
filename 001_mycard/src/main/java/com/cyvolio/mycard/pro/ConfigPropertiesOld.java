/*
 * Reads six classpath .properties files, each as UTF-8, into one shared static Properties map.
 * Each file has a load method that merges its keys into the map, so a key found in two files keeps
 * the value from whichever was read last. Each reload method clears the whole map before reading
 * its own file, which also drops every key the other five files had put there. The load methods
 * print any exception and return; the reload methods catch only IOException.
 */
package com.cyvolio.mycard.pro;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * mycard交易配置类
 */
public class ConfigPropertiesOld {    
    //mycard点数交易的配置文件
    public static final Properties mycard = new Properties();
   
    /**
     * mycard交易加载配置文件
     */
    public static void loadCheckMycardTrade() {
		 // Every load method follows the same steps: open the resource, wrap it in a UTF-8 reader
		 // so non-ASCII values keep their characters instead of being read as ISO-8859-1 bytes the
		 // way Properties.load(InputStream) reads them, then merge into the map.
		 InputStream inConfig = null;

		 try {
			 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/checkMycardTrade.properties");
			 InputStreamReader  inReader = new InputStreamReader(inConfig, "UTF-8");
			 // load adds keys without clearing, so calling this twice does no harm, but a key
			 // deleted from the file stays in the map until a reload.
			 mycard.load(inReader);
			} catch (Exception ex) {
			      ex.printStackTrace();
			      // The finally block still runs after this return, so the stream is closed on
			      // failure as well as on success.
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
   	    // Between this clear and the end of the load below, another thread reading the map sees
   	    // missing keys; a failed read leaves the map empty, and the old values are not restored.
   	    mycard.clear();
   	 
   	    InputStream inConfig = null;
   	
   	 try {
   		 // A missing resource gives null here, and the reader constructor then throws
   		 // NullPointerException, which the IOException catch does not take, so it reaches the
   		 // caller after the map was cleared.
   		 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/checkMycardTrade.properties");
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
    
    
    /**
     * Merges extraService.properties into the same map as the trade settings, so its keys sit
     * beside those of the other five files and can overwrite them.
     */
    public static void loadExtraService() {
		 InputStream inConfig = null;

		 try {
			 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/extraService.properties");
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
     * 附加服务重新加载配置文件
     */
    public static void reloadExtraService(){
   	    // Clears the entire shared map, not only the extra-service keys, so afterwards only
   	    // extraService.properties entries remain until the other load methods run again.
   	    mycard.clear();
   	 
   	    InputStream inConfig = null;
   	
	   	 try {
	   		 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/extraService.properties");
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
    
    /*
     * mycard 导入用户加载
     */

    public static void loadImportUserToMycard() {
		 InputStream inConfig = null;

		 try {
			 // Same merge steps with importUserToMycard.properties; if the file is absent the
			 // exception is printed and the map keeps its current contents.
			 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/importUserToMycard.properties");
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
     * mycard 导入用户重新加载
     */
    public static void reloadImportUserToMycard(){
   	    // Same clear-then-read steps, so call the other load methods afterwards if their keys are
   	    // still needed.
   	    mycard.clear();
   	 
   	    InputStream inConfig = null;
   	
	   	 try {
	   		 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/importUserToMycard.properties");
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
    
    /*
     * mycard 请求交易KEY加载
     */

    public static void loadMycardRequestTradeKey() {
		 InputStream inConfig = null;

		 try {
			 // Keys from mycardRequestTradeKey.properties go into the map that users of the other
			 // files read, so a lookup by key cannot tell which file supplied the value.
			 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/mycardRequestTradeKey.properties");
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
     * mycard 请求交易KEY重新加载
     */
    public static void reloadMycardRequestTradeKey(){
   	    mycard.clear();
   	 
   	    InputStream inConfig = null;
   	
	   	 try {
	   		 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/mycardRequestTradeKey.properties");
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
    
    /**
     * mycard 查询点数交易加载
     */

    public static void loadQueryMycardTrade() {
		 InputStream inConfig = null;

		 try {
			 // Merges queryMycardTrade.properties; the stream is closed in finally whether or not
			 // load succeeds.
			 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/queryMycardTrade.properties");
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
     * mycard 查询点数交易重新加载
     */
    public static void reloadQueryMycardTrade(){
   	    // Empties every key before reading queryMycardTrade.properties, so values from the other
   	    // files are gone until they are loaded again.
   	    mycard.clear();
   	 
   	    InputStream inConfig = null;
   	
	   	 try {
	   		 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/queryMycardTrade.properties");
	   		 InputStreamReader inReader = new InputStreamReader(inConfig, "UTF-8");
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
    
    /**
     * Merges verifyMycardTrade.properties; like the other load methods it returns nothing and
     * rethrows nothing, so a caller cannot tell from the call whether the file was read.
     */
    public static void loadVerifyMycardTrade() {
		 InputStream inConfig = null;

		 try {
			 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/verifyMycardTrade.properties");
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
     * mycard 点数交易结果验证，重新加载
     */
    public static void reloadVerifyMycardTrade(){
   	    // Calling this after all six files were loaded leaves only the verification keys, because
   	    // the clear removes everything else.
   	    mycard.clear();
   	 
   	    InputStream inConfig = null;
   	
	   	 try {
	   		 inConfig = ConfigPropertiesOld.class.getResourceAsStream("/verifyMycardTrade.properties");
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
