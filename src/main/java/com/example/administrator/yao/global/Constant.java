/*
 * Holds the fixed values for the app's HTTP API: debug flags, base URLs and server "act" names in
 * SystemContext, full query strings in Action, and paramsMap, which links each query string to the
 * names of the parameters that request takes. The root URL ends in "?", so appending an Action
 * string such as Action_Login gives a complete request address. Looking up that same string in
 * paramsMap returns its parameter names. Every member is static and shared across the process;
 * only isDebugShowToast and paramsMap can change after the class loads.
 */
package com.example.administrator.yao.global;

import java.util.HashMap;

public class Constant {
	/**
	 * Plain flags and strings. Several act names carry the same text, so an act value alone does
	 * not pick out a request; the app part of the matching Action string does.
	 */
	public static class SystemContext {
		/**
		 * Not final, unlike the other flags, so it can be switched on while the app runs.
		 */
		public static boolean isDebugShowToast = false;// 是否显示调试Toast
		/**
		 * Final and false, so it cannot be changed at runtime, unlike isDebugShowToast.
		 */
		public static final boolean isDebugLog = false;// 是否输出调试日志

		public static final boolean isChooseService = false;
		// 请求成功
		public static final String SuccessState = "true";
		public static final String UserBean = "user_bean";
		// 编码方式
		public static final String encodeStyle = "UTF-8";
		/**
		 * Uses http and ends with a slash, while ROOT_URL_VALUE uses https and ends with "?";
		 * image paths and API calls start from different base strings.
		 */
		public static final String IMAGE_BASE_URL = "http://yao.shop.example/";
		/** 分类网址 */
		public static final String BASE_PATH = "/yaoxiaoer";
		/**
		 * The trailing "?" means an Action string is appended directly, with no separator in
		 * between.
		 */
		public static final String ROOT_URL_VALUE = "https://yao.shop.example/buy.php?";
		/**
		 * No Action string contains this act. The paramsMap entry for "app=goods" lists act as its
		 * first parameter, so an act value like this one can be passed as a parameter instead.
		 */
		public static final String Tabulation_Act = "cat_list";
		/** 图片logo地址 */
		public static final String POTO_PATH = "/poto/";
		public static final String LOGO_PATH = "/logo/";

		/** 九大分类地址 **/
		public static final String Necessary_Act = "index";
		/**
		 * Nine fields in this group share "index". For example, app=doctor&act=index and
		 * app=article&act=index differ only in their app part.
		 */
		public static final String Region_Act = "index";
		public static final String Open_Area_Act = "index";
		public static final String GetCartInfo_Act = "index";
		public static final String Get_Num_Act = "index";
		public static final String Spike_Act = "index";
		public static final String Activity_List = "index";
		public static final String DoctorList_Act = "index";
		public static final String HeathList_Act = "index";

		/** 用户类 */
		public static final String Login_Act = "login";
		public static final String Register_Act = "register";
		/**
		 * Same text as Register_Act. The two registration requests differ only in their step
		 * value: step=verify in Action_RegisterSendCode and step=register in Action_Register.
		 */
		public static final String RegisterSendCode_Act = "register";
		public static final String Change_Info_Act = "member_edit";
		public static final String Said_Act = "add_said";
		public static final String Suggest_Act = "add_reply";
		// 客户信息
		public static final String User_Info_Act = "member_info";

		// app=member&act=findPwd&
		public static final String Find_Psw = "findPwd";

		// app=member&act=recommend_list
		public static final String Recommend_Details_Act = "recommend_list";
		// app=member&act=recommend_code&user_checked

		public static final String Recommend_Code_Act = "recommend_code";
		// app=member&act=favourable_list&user_checked
		public static final String Favourable_Act = "favourable_list";
		/**
		 * Grouped with member acts, but the matching Action_Favourable_Desc and its paramsMap key
		 * use app=goods.
		 */
		public static final String Favourable_Desc_Act = "favourable_desc";

		// app=member&act=favourable_exchange&cdkey=2100220&user_checked
		public static final String Favourable_Exchange_Act = "favourable_exchange";
		// app=member&act=order_favourable_list&user_checked&goods_ids=297,298
		public static final String Use_Favourable_Act = "order_favourable_list";

		/** 首页列表类 */
		public static final String GoodsList_Act = "goods_list";
		public static final String Search_Act = "search";

		/** 购物车 */
		public static final String GoodsDetails_Act = "goods_details";
		/**
		 * "add", "drop" and "edit" are also the address act names below; only the app part (cart
		 * or address) tells the requests apart.
		 */
		public static final String JoinCart_Act = "add";
		public static final String CartSub_Act = "get_cart_sub";
		public static final String DropCart_Act = "drop";
		public static final String EditCart_Act = "edit";
		public static final String RecommendList_Act = "sale_goods";

		/** 首页banner */
		public static final String Banner_Act = "index";

		/**
		 * Activity_info_Act and Order_Detailed_Act are both "get_info", used with app=activity and
		 * app=order.
		 */
		public static final String Activity_info_Act = "get_info";
		public static final String Order_Detailed_Act = "get_info";// 细节

		/** 地址类 */
		public static final String AddressList_Act = "index";
		public static final String Add_Address_Act = "add";
		public static final String Edit_Address_Act = "edit";
		public static final String Drop_Address_Act = "drop";
		public static final String Default_Address_Act = "get_default_addr";

		/** 付款方式 */
		// 网银付款
		public static final String OnlinePayment = "0";
		// 货到付款
		public static final String COD = "3";

		/** 快递方式type值 **/
		public static final String SHIPPING_D = "3";

		/** 提交订单 */
		public static final String Submit_Order_Act = "add";// 提交

		/** 订单查询 */
		public static final String Order_Act = "index";// 列表

		/** 推荐购物与海淘购物 */
		public static final String BuyOverseasType = "2";
		/**
		 * Type codes kept as strings ("1", "2"), not ints.
		 */
		public static final String RecommendType = "1";

		public static final String All_Freight_Act = "get_free_postage";

		/** 自提门店 **/
		public static final String Store_Act = "map_stie";

		/** 门店位置 */
		public static final String Near_Store_Act = "get_near_store";

		/** 订单的操作类型 **/

		// 支付订单
		public static final String Pay_Order_Act = "get_online_pay";

		/** 二维码 */
		public static final String Action_Order_Pay_Alibaba = "get_alipay_par";

		// 取消订单
		public static final String Cancel_Order_Act = "cancel_order";

		// 完成订单
		public static final String Finish_Order = "finish_order";

		// 订单数量
		public static final String Order_Num_Act = "order_num";

		// 评价订单

		// 添加评价
		public static final String Order_Eval_Act = "add_eval";

		// 评价标签
		public static final String Label_Act = "get_eval_label";

		/** 秒杀活动 **/
		public static final String Spike_Index_Act = "get_index";
		public static final String Spike_Goods_Act = "get_goods";
	}

	/**
	 * Built as an anonymous HashMap subclass whose instance initializer runs every put once, when
	 * Constant is first loaded. Lookups use String.equals, so a key must match its Action string
	 * character for character, including extras such as &step= or &version=v1_3. Looking up a key
	 * that is not listed returns null. Putting the same key twice keeps only the later array. The
	 * field is public, non-final and mutable, so any code can change entries at runtime.
	 */
	public static HashMap<String, String[]> paramsMap = new HashMap<String, String[]>() {
		// The anonymous subclass inherits Serializable from HashMap, so it declares its own
		// serialVersionUID.
		private static final long serialVersionUID = 1L;

		{
			// Unlike most keys, "act" is a parameter here rather than part of the key, so one
			// entry serves requests that differ only in their act value.
			put("app=goods", new String[] { "act", "recommended" });

			put("app=goods&act=goods_list", new String[] { "cate_id", "page",
					"sort", "order" });
			// Login and registration entries list no user_checked, while most entries for
			// signed-in actions (cart, address, order, member data) end with it.
			put("app=member&act=login", new String[] { "phone_number",
					"password" });
			// Final registration step: phone, password, the verify_code sent by the verify step
			// below, and an optional-looking recommend_code name. Only names are listed here; no
			// values are validated.
			put("app=member&act=register&step=register", new String[] {
					"phone_number", "password", "verify_code",
					"recommend_code" });
			// First registration step; it takes only the phone number.
			put("app=member&act=register&step=verify",
					new String[] { "phone_number" });
			put("app=goods&act=sale_goods", new String[] { "type", "page",
					"sort", "order" });
			// Like "app=goods", the act is a parameter, and Banner_Act supplies the text "index".
			put("app=ad", new String[] { "act" });
			// 医生
			put("app=doctor&act=index", new String[] { "page" });
			// 健康资讯
			put("app=article&act=index", new String[] { "page" });
			// 商品详情
			put("app=goods&act=goods_details", new String[] { "goods_id" });
			// 添加到购物车
			put("app=cart&act=add", new String[] { "goods_id", "quantity",
					"user_checked" });

			// 获取购物车商品总数和总价
			put("app=cart&act=get_cart_sub", new String[] { "user_checked" });
			// 发表说说
			put("app=member&act=add_said", new String[] { "content",
					"goods_id", "user_checked" });
			// 获取购物车所有用户和商品信息
			put("app=cart&act=index", new String[] { "user_checked" });

			// 删除购物车商品
			put("app=cart&act=drop", new String[] { "rec_id", "user_checked" });
			// 编辑购物车中商品
			put("app=cart&act=edit", new String[] { "goods_id", "quantity",
					"user_checked", "spike_id" });
			// 地址列表
			put("app=address&act=index", new String[] { "user_checked" });

			// 添加地址
			put("app=address&act=add", new String[] { "consignee", "address",
					"phone_mob", "district_id", "is_default", "user_checked" });

			// 编辑地址
			put("app=address&act=edit", new String[] { "addr_id", "consignee",
					"address", "phone_mob", "district_id", "is_default",
					"user_checked" });

			// 删除地址
			put("app=address&act=drop",
					new String[] { "addr_id", "user_checked" });

			// 地址二类
			put("app=region", new String[] { "act" });

			// 九大分类
			put("app=popular", new String[] { "act" });

			// 搜索
			put("app=goods&act=search", new String[] { "keyword", "sort",
					"order", "page" });

			// 自提门店
			put("app=store&act=map_stie", new String[] { "lat", "lng", "page" });

			// Returns the default address and needs only the user_checked name.
			put("app=address&act=get_default_addr",
					new String[] { "user_checked" });
			// 提交订单
			put("app=order&act=add&version=v1_3", new String[] { "goods_id_str",
					"payment_id", "shipping_id", "addr_id", "postscript",
					"store_id", "delivery_time", "user_checked",
					"favourable_id", "rec_id_str" });
			// 订单详情
			put("app=order&act=get_info",
					new String[] { "order_id", "user_checked" });
			// 订单列表
			put("app=order&act=index", new String[] { "status", "page",
					"pagesize", "user_checked", "status" });
			// 修改用户信息
			put("app=member&act=member_edit", new String[] { "user_id", "field",
					"user_checked" });

			// 开通区域
			put("app=open_area&act=index", new String[] { null });

			// 首页小红点个数

			put("app=cc&act=index", new String[] { null });
			// 提建议
			put("app=member&act=add_reply", new String[] { "contact", "content",
					"user_checked" });
			// 个人信息
			put("app=member&act=member_info",
					new String[] { "user_id", "user_checked" });
			// 推荐简介
			put("app=member&act=recommend_list",
					new String[] { "user_checked" });

			// 推荐码
			put("app=member&act=recommend_code",
					new String[] { "user_checked" });
			// 红包列表
			put("app=member&act=favourable_list",
					new String[] { "user_checked" });
			// 积分兑换红包
			put("app=member&act=favourable_exchange", new String[] { "cdkey",
					"user_checked" });
			// 获取支付地址
			put("app=order&act=get_online_pay",
					new String[] { "order_id", "user_checked" });

			// 取消订单
			put("app=order&act=cancel_order", new String[] { "order_id",
					"user_checked" });

			// 完成订单
			put("app=order&act=finish_order", new String[] { "order_id",
					"user_checked" });

			// 红包说明
			put("app=goods&act=favourable_desc",
					new String[] { "user_checked" });

			// goods_ids is one parameter. The SystemContext comment shows several ids joined by
			// commas, as in goods_ids=297,298.
			put("app=member&act=order_favourable_list", new String[] {
					"user_checked", "goods_ids" });

			// 获取待支付，待收货，待评价订单数量

			put("app=order&act=orer_num", new String[] { "user_checked" });

			// 获取评价标签
			put("app=order&act=get_eval_label", new String[] { "user_checked" });
			// 添加评论
			put("app=order&act=add_eval", new String[] { "order_id",
					"level_id", "label_id", "remark", "user_checked" });

			// 二维码
			put("app=order&act=get_alipay_par", new String[] { "order_id" });

			// 找回密码
			put("app=member&act=findPwd&step=validate", new String[] {
					"phone_number", "verify_code" });
			// The reset step takes password and re_password as two names. It shares act=findPwd
			// with the validate and verify steps and differs from them only by step.
			put("app=member&act=findPwd&step=reset", new String[] {
					"phone_number", "password", "re_password" });
			// Password recovery sends the code with step=verify, checks it with step=validate,
			// then sets the password with step=reset. This map does not enforce that order.
			put("app=member&act=findPwd&step=verify",
					new String[] { "phone_number" });

			// 运费
			put("app=order&act=get_free_postage", new String[] { "user_checked" });

			// 秒杀+获取时间以及状态等
			put("app=spike&act=index" + "&sort=start_time&order=ASC",
					new String[] { null });
			// 秒杀详情
			put("app=spike&act=get_goods", new String[] { "spike_id" });

			// 活动
			put("app=activity&act=index", new String[] { null });
			put("app=activity&act=get_info", new String[] { "activity_id" });
			
			
			// new String[] { null } is a one-element array whose only element is null, not an
			// empty array. Its length is 1, so a loop over it sees one null name.
			put("app=spike&act=get_index", new String[] { null });
			
			// Three names in this order: lat, lng, addr. The store map entry above uses lat, lng
			// and page instead.
			put("app=store&act=get_near_store", new String[] { "lat","lng","addr" });

		}
	};

	/**
	 * Returns the https root ending in "?". For example, getRootUrl() + Action.Action_Login gives
	 * that root followed by app=member&act=login.
	 */
	public static String getRootUrl() {
		return SystemContext.ROOT_URL_VALUE;
	}

	/**
	 * Full query strings that are appended to the root URL. Most of them are also exact keys of
	 * paramsMap.
	 */
	public static class Action {
		/** 主网址 */
		public static final String Action_Register = "app=member&act=register&step=register";
		public static final String Action_Login = "app=member&act=login";
		public static final String Action_Tabulation = "app=goods";
		public static final String Action_Banner = "app=ad";
		public static final String LEVEL_ORDER = "app=order&act=get_eval_level";

		/** 地址类 */
		public static final String Action_AddressList = "app=address&act=index";
		public static final String Action_Default_Address = "app=address&act=get_default_addr";

		public static final String Action_Add_Address = "app=address&act=add";
		public static final String Action_Edit_Address = "app=address&act=edit";
		public static final String Action_Drop_Address = "app=address&act=drop";
		/**
		 * Action_Heath_Detailed and Action_HeathDetailed hold identical text, so either one equals
		 * the other in a map lookup.
		 */
		public static final String Action_Heath_Detailed = "app=article&act=get_article";
		public static final String Action_HeathDetailed = "app=article&act=get_article";

		/** 地址二类 */
		public static final String Action_Region = "app=region";

		/** 必备玩意类 */
		public static final String Action_Necessary = "app=popular";

		/** 首页商品列表 */
		public static final String Action_GoodsList = "app=goods&act=goods_list";
		public static final String Action_Search = "app=goods&act=search";

		/** 首页活动列表 */
		public static final String Action_RecommendList = "app=goods&act=sale_goods";
		/** 手机设置 */
		public static final String Action_RegisterSendCode = "app=member&act=register&step=verify";

		/** 您医生+健康常识 */
		public static final String Action_DoctorList = "app=doctor&act=index";
		public static final String Action_HeathList = "app=article&act=index";

		/** 商品详情 */
		public static final String Action_GoodsDetails = "app=goods&act=goods_details";

		/** 门店列表 */
		public static final String Action_StoreList = "app=store&act=map_stie";

		/** 提交订单 */
		public static final String Action_Submit_Order = "app=order&act=add&version=v1_3";

		/** 订单查询 */
		public static final String Action_Order = "app=order&act=index";

		/** 订单数据 */
		public static final String Action_Order_Detailed = "app=order&act=get_info";

		/** 购物车数据 */
		public static final String Action_GetCartInfo = "app=cart&act=index";
		public static final String Action_JoinCart = "app=cart&act=add";
		public static final String Action_CartSub = "app=cart&act=get_cart_sub";
		public static final String Action_DropCart = "app=cart&act=drop";
		public static final String Action_EditCart = "app=cart&act=edit";

		/** 开放区域 */
		public static final String Action_Open_Area = "app=open_area&act=index";

		/** 支付宝二维码 */
		public static final String Action_Order_Pay_Alibaba = "app=order&act=get_alipay_par";

		/** 说说+提建议 */
		public static final String Action_Said = "app=member&act=add_said";
		public static final String Action_Suggest = "app=member&act=add_reply";

		/** 用户中心上方小按钮 */
		public static final String Action_Get_Num = "app=cc&act=index";

		/** 个人资料修改 */
		public static final String Action_User_Info = "app=member&act=member_info";
		public static final String Action_Change_Info = "app=member&act=member_edit";

		/** 推荐有礼细节 */
		public static final String Action_Recommend_Details = "app=member&act=recommend_list";
		public static final String Action_Recommend_Code = "app=member&act=recommend_code";

		/** 红包 */
		public static final String Action_Favourable = "app=member&act=favourable_list";
		public static final String Action_Favourable_Exchange = "app=member&act=favourable_exchange";

		/** 运费 */
		public static final String Action_All_Freight = "app=order&act=get_free_postage";
		/** 附近店 */
		public static final String Action_Near_Store = "app=store&act=get_near_store";

		/** 支付订单 */
		public static final String Action_Pay_Order = "app=order&act=get_online_pay";

		/** 取消订单 **/
		public static final String Action_Cancle_Order = "app=order&act=cancel_order";

		/** 完成订单 **/
		public static final String Action_Finish_Order = "app=order&act=finish_order";

		public static final String Action_Favourable_Desc = "app=goods&act=favourable_desc";
		public static final String Action_Use_Favourable = "app=member&act=order_favourable_list";

		public static final String Action_Order_Num = "app=order&act=orer_num";

		/** 评论 **/
		public static final String Action_Label = "app=order&act=get_eval_label";
		public static final String Action_Eval_Order = "app=order&act=add_eval";

		/** 找回用户密码 **/

		public static final String Action_Find_Rwd_Send_Code = "app=member&act=findPwd&step=verify";
		public static final String Action_Find_Rwd_One = "app=member&act=findPwd&step=validate";
		public static final String Action_Find_Rwd_Two = "app=member&act=findPwd&step=reset";

		/** 秒杀 **/

		public static final String Action_spike_index = "app=spike&act=get_index";

		/**
		 * Joining two literals gives a compile-time constant equal to the paramsMap key built the
		 * same way. The sort field and ASC order are part of the fixed string, not parameters.
		 */
		public static final String Action_Spike_List = "app=spike&act=index" + "&sort=start_time&order=ASC";
		public static final String Action_Spike_Goods = "app=spike&act=get_goods";

		/**活动**/
		public static final String Action_Activity_List = "app=activity&act=index" ;
		/**
		 * Takes activity_id, the only parameter listed for this key in paramsMap.
		 */
		public static final String Action_Activity_Info = "app=activity&act=get_info" ;
		
	}

}
