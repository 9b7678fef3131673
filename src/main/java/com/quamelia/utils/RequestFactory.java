/*
 * Builds the JSON strings that HttpUtil.DoPost sends as the req form field. Every builder clears
 * the one static map, fills it with the androidkey value plus its own fields, and returns what
 * BeanToJson.CreateJsonString makes of that map. Clearing first keeps keys from an earlier request
 * out of the next one. Paging builders take start and row as ints, and builders tied to a login
 * repeat username and userpwd on every request.
 */
package com.quamelia.utils;

import com.quamelia.beans.BeanToJson;

import java.util.HashMap;

/*
 * 封装http请求参数
 */
public class RequestFactory{
	private static String desc;
	private static String wage;
	static String displayorder=wage+">"+desc;
	/**
	 * Shared by all builders, the instance ones included. It is cleared at the start of each call
	 * rather than made new, so the returned string is the only result worth keeping.
	 */
	private static HashMap<String, Object> map=new HashMap<String, Object>();
	/**
	 * Sends the login pair under username and userpwd with no paging fields; Mobileqy and Mobilegr
	 * add start and row to the same keys.
	 */
	public static String MobileDoctorLogin(String name,String pwd){
		map.clear();
		map.put("username", name);
		map.put("userpwd", pwd);
    	map.put("androidkey","ANDROID_KEY_PLACEHOLDER" );
    	String requestJson=BeanToJson.CreateJsonString(map);
        return requestJson;	
	 }
	//职位搜索
	public static String ZhiWeiSouSuo(String id){
		// Sends only id and androidkey. ZiZhiWeiSouSuo, DiQuSouSuo, ZiDiQuSouSuo, ZWJS and GSJS
		// build the same two-key map, so their JSON differs only in the id passed.
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("id",id);
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
	//子职位搜索
	public static String ZiZhiWeiSouSuo(String id){
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("id",id);
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
	//地区搜索
	public static String DiQuSouSuo(String id){
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("id",id);
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
	//子地区搜索
	public static String ZiDiQuSouSuo(String id){
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("id",id);
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
	//行业搜索
	public static String HangYeSouSuo(){
		// Takes no argument, so the JSON holds just the androidkey entry; GongZuoJingYan builds
		// the same one.
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
		
	}
	//发布日期搜索
	public static String FBRQ(String settr){
		// settr is passed through exactly as given.
		map.clear();
		map.put("settr",settr);
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
	//工作经验搜索
	public static String GongZuoJingYan(){
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
	// start row displayorder settr nature education  wage experience trade  district   sdistrict category  subclass  key 
	/*
	 *   start:起始条数    0开始                       ##### 显示第11条到20条
	 *   
	 *   row:每页条数      10                          
	 * 
	 *   displayorder  排序条件          updatetime-desc?
	 * 
	 *   settr           发布时间           '近一个月','近一周','一天','一小时'
	 * 
	 *   nature           工作性质
	 * 
	 *   education        学历要求
	 *   
	 *   wage             期望薪资         0(面议) 1200(1200-1500\1500以下)  1500(1500-3000\3000以下) 2100(2100-2600) 2600(2600-3500\3500以上\2600以上) 3500(3500-6000\6000以上) 6000(6000以上)
	 * 
	 *   experience       工作经验
	 *   
	 *   trade            行业
	 *   
	 *   district         所在地区
	 *   
	 *   sdistrict        所在区县
	 *   
	 *   category         职位类型
	 * 
     *   subclass         子职位类型
     *   
     *  key               关键字
	 */
	public static String SouSuo(int start,int row,String displayorder,
			     String settr,String nature,String education,String wage,
          	     String experience,String trade,String district,String sdistrict,
          	     String category,String subclass,String key){
		// Each of the fourteen parameters goes in under its own name beside androidkey, with start
		// and row as Integer values. Because start counts from 0, start 20 with row 10 asks for
		// entries 21 to 30.
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("start",start);
		map.put("row",row);
		map.put("displayorder",displayorder);
		map.put("settr",settr);
		map.put("nature",nature);
		map.put("education",education);
		map.put("wage",wage);
		map.put("experience",experience);
		map.put("trade",trade);
		map.put("district",district);
		map.put("sdistrict",sdistrict);
		map.put("category",category);
		map.put("subclass",subclass);
		map.put("key",key);
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
	//紧急招聘职位
	public static String JJZPZW(int start,int row){
		// A paged list request with emergency fixed at 1.
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("emergency",1);
		map.put("start", start);
		map.put("row", row);
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
		
	}
   
	//更新招聘职位
	public static String GXZPZW(String displayorder,int start,int row){
		// displayorder is passed as given; XWZX shows the field>direction form it takes, as in
		// article_order>desc.
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("displayorder",displayorder);
		//displayorder  排序条件          updatetime-desc

		//显示条目  row ：10  按行显示（每页显示10）     start：0  （从第一条开始显示）    
		map.put("start", start);
		map.put("row", row);
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
    //职位详情 
	public static String ZWJS(String id){
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("id",id);
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
	//简历查阅详情
	public static String JLJS(String id,String username,String userpwd){
		// Pairs the id with the caller's username and userpwd, so the login travels with the
		// lookup.
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("id",id);
		map.put("username", username);
		map.put("userpwd", userpwd);
		String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	}
	
	//公司搜索详情
	
	public static String GSJS(String id){
	    	map.clear();
		   	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
	    	map.put("id", id);
	    	String requestJson=BeanToJson.CreateJsonString(map);
	    	return requestJson;
	}

	//公司搜索
	public static String GSall(String uid){
    	// Keyed by uid rather than id, unlike GSJS.
    	map.clear();
	   	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
    	map.put("uid", uid);
    	String requestJson=BeanToJson.CreateJsonString(map);
    	return requestJson;
	}
	
	//高级人才
	public static String GJRC(int start,int row){
    	// Paged like JJZPZW, but with talent fixed at 2 instead of an emergency flag.
    	map.clear();
	   	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
	   	map.put("talent", 2);
	   	map.put("start", start);
		map.put("row", row);
    	String requestJson=BeanToJson.CreateJsonString(map);
    	return requestJson;
	}
	
	//热点咨询
	public static String XWZX(String type_id,int start,int row){
    	// The only builder that fixes its own sort order. displayorder is always
    	// article_order>desc, while type_id, start and row come from the caller.
    	map.clear();
	   	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
	   	map.put("type_id", type_id);
	   	map.put("start", start);
		map.put("row", row);
		map.put("displayorder","article_order>desc");
    	String requestJson=BeanToJson.CreateJsonString(map);
    	return requestJson;
	}
	
	//更新
		public static String GENGXIN(String version){
	    	// Sends the version string as given, beside androidkey.
	    	map.clear();
		   	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		   	map.put("version", version);
	    	String requestJson=BeanToJson.CreateJsonString(map);
	    	return requestJson;
		}
	
	
	/* 从服务器请求最新数据
     *                      uid:1000     （用户id）
     *                      
     *                      username （用户名）
     *                      
     *                      start:0  （从第一条开始显示）    
     *                      
         *                  row:10  按行显示（每页显示10）  
		 */
	
		public static String YHDL(String uid,String name,String pwd,int start,int row){
     	// The same keys as the three-argument YHDL below, plus start and row for paging.
     	map.clear();
	   	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
	   	map.put("uid", uid);
	   	map.put("username", name);
	   	map.put("userpwd", pwd);
	   	map.put("start", start);
		map.put("row", row);
     	String requestJson=BeanToJson.CreateJsonString(map);
     	return requestJson;		
		}
		
		
	    public static String YHDL(String uid,String name,String pwd){
		   	map.clear();
		   	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		   	map.put("uid", uid);
		   	map.put("username", name);
		   	map.put("userpwd", pwd);
		   	String requestJson=BeanToJson.CreateJsonString(map);
		   	return requestJson;		
				}
	
	
	    //企业用户登录
    public static String Mobileqy(String name, String pwd,int start,int row) {
    	// Mobilegr builds exactly the same five keys, so both give the same JSON for the same
    	// arguments.
    	map.clear();
    	map.put("username", name);
    	map.put("userpwd", pwd);
    	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
    	map.put("start", start);
    	map.put("row", row);
        String requestJson=BeanToJson.CreateJsonString(map);
    	return requestJson;
    };
    
    //个人用户
    public static String Mobilegr(String name, String pwd,int start,int row) {
    	map.clear();
    	map.put("username", name);
    	map.put("userpwd", pwd);
    	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
    	map.put("start", start);
    	map.put("row", row);
        String requestJson=BeanToJson.CreateJsonString(map);
    	return requestJson;
    };
    
    //更新推荐职位
    public static String shuaxin(String uid,String name,String pwd,String id) {
		// Carries uid, the login pair and one id.
		map.clear();
		map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("uid",uid);
		map.put("username", name);
		map.put("userpwd", pwd);
		map.put("id", id);
	    String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;
	     }
    
    
    //更新个人简历
    public static String shuaxinjianli(String name,String pwd,String id ){
    	// Like shuaxin, but without uid.
    	map.clear();
    	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("username", name);
		map.put("userpwd", pwd);
		map.put("id", id);
	    String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;    	
    	}
    
    
    //投递简历
    public static String toudijianli(String name,String pwd,String id,int id1 ){
    	// The parameter names differ from the keys: id goes out as jid (a String) and id1 as rid
    	// (an Integer).
    	map.clear();
    	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
		map.put("username", name);
		map.put("userpwd", pwd);
		map.put("jid", id);
		map.put("rid", id1);
	    String requestJson=BeanToJson.CreateJsonString(map);
		return requestJson;    	
    	}
    
    
    
    //修改密码  oldpassword password
    public String XiuGaiMiMa(String name, String pwd,String oldpwd,String newpwd) {
    	// This is an instance method, so it needs a RequestFactory object, yet it fills the same
    	// static map. userpwd carries the login password, while oldpassword and password carry the
    	// old and new ones.
    	map.clear();
    	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
    	map.put("username", name);
    	map.put("userpwd", pwd);
    	map.put("oldpassword", oldpwd);
    	map.put("password", newpwd);
        String requestJson=BeanToJson.CreateJsonString(map);
    	return requestJson;
    };
    
    
    //保存状态
    public String BCZT(String name, String pwd,String status) {
    	// Also an instance method; status is sent as given, along with the login pair.
    	map.clear();
    	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
    	map.put("username", name);
    	map.put("userpwd", pwd);
    	map.put("status", status);
        String requestJson=BeanToJson.CreateJsonString(map);
    	return requestJson;
    };
    
    //个人用户资料
    
  public static String genrenziliao(String username,String userpwd){
	  // Sends only the login pair and androidkey.
	  map.clear();
	  map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
	  map.put("username", username);
	  map.put("userpwd", userpwd);
	  String requestJson=BeanToJson.CreateJsonString(map);
	  return requestJson;
	  
  }
  
  //生成更新简历json串
  public static String genrenziliao2(String username  , String userpwd ,String name,String sex,String brit, String dizhi , String dianhua,String qq , String msn
		  ,String  grjj) {
	  // Several keys differ from the parameter names: name goes out as realname, brit as birthday,
	  // dizhi as addresses, dianhua as phone and grjj as profile. sex, qq and msn keep their own
	  // names.
	  map.clear();
	  map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
	  map.put("username", username);
	  map.put("userpwd", userpwd);
	  map.put("realname",name);
	  map.put("sex", sex);
	  map.put("birthday", brit);
	  map.put("addresses", dizhi);
	  map.put("phone", dianhua);
	  map.put("qq", qq);
	  map.put("msn", msn);
	  map.put("profile", grjj);
	  String requestJson=BeanToJson.CreateJsonString(map);
	  return requestJson;
	  
  }
  
  //用户注册
    public static String zhuce(String name,String pwd,String email, String member_type){
    	// The password goes under password, not userpwd as in the login builders, and member_type
    	// is sent as given.
    	map.clear();
    	map.put("username", name);
    	map.put("password", pwd);
    	map.put("email", email);
    	map.put("member_type", member_type);
    	map.put("androidkey","ANDROID_KEY_PLACEHOLDER" );
        String requestJson=BeanToJson.CreateJsonString(map);
        return requestJson;	
     }
    
    //摇一摇职位搜索
    public static String yaoyiyao(int start,int row){
        // A paged request with rand fixed at 1; no search filters are sent.
        map.clear();
    	map.put("androidkey", "ANDROID_KEY_PLACEHOLDER");
    	map.put("start",start);
    	map.put("row",row);
    	map.put("rand", 1);
    	String requestJson=BeanToJson.CreateJsonString(map);
    	return requestJson;
     }
 }
