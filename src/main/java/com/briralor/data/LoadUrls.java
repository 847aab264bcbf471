/*
 * Holds the request addresses as public static final strings, grouped into user, teaching video,
 * life circle and weibo, product course, order and app sections. URL is SERVER_ADDRESS followed by
 * MAIN. Every later constant except URL_WEIBO_PIC_PRE appends an endpoint path to URL; for
 * example, USER_LOGIN_URL resolves to SERVER_ADDRESS +
 * "/eip-platform-openapi-server/rest/user/login". Each constant joins only compile-time constants,
 * so Java folds it into a literal and inlines it into any class that reads it. A change to
 * SERVER_ADDRESS or MAIN therefore reaches a caller only after that caller is recompiled. The
 * class declares no methods.
 */
package com.briralor.data;

/**
 * 统一管理请求的地址
 */
public class LoadUrls {
	/**
	 * 服务器地址
	 */
	public static final String SERVER_ADDRESS= "http://203.0.113.10";
	/**
	 * 主地址
	 */
	public static final String MAIN = "/eip-platform-openapi-server/rest";
	/**
	 * 主请求地址
	 */
	public static final String URL = SERVER_ADDRESS + MAIN;
	/**
	 * 用户登录
	 */
	public static final String USER_LOGIN_URL = URL + "/user/login";
	/**
	 * 获取学校列表
	 */
	public static final String USER_GET_SCHOOL_DETAIL = URL + "/user/list_school";

	
	
	
	
	/**
	 * 
	 * 教学视频
	 * 
	 */
	
	
	/**
	 * 视频课程列表
	 */
	public static final String VIDEO_COURSE_LIST= URL + "/course/list_course";
	/**
	 * 视频详细
	 */
	public static final String VIDEO_COURSE_DETAIL =URL+"/course/get_course";
	/**
	 * 教材科目列表
	 */
	public static final String VIDEO_SUBJECT_LIST =URL+"/course/list_subject";
	/**
	 * 年级列表
	 */
	public static final String VIDEO_GRADE_LIST= URL+"/course/list_grade";
	/**
	 * 推荐视频课程
	 */
	public static final String VIDEO_RECOMMEND_COURSE=URL+"/course/list_recommend_course";
	
	/**
	 * 记录视频的操作
	 */
	public static final String URL_OPERATE_COURSE=URL+"/course/record_operate";
	
	/**
	 * 加载我下载的课程
	 */

	public static final String URL_LOAD_MY_COURSE=URL+"/course/list_mycourse";
	
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////
			// 生活圈URL
	
			public static final String URL_TEACHER_HOME=URL+"/weibo/attention/teacher_church";
			
			/**
			 * Despite the WEIBO prefix and its place in the life-circle group, this resolves under
			 * the user branch as URL + "/user/get_user", like USER_LOGIN_URL and
			 * USER_GET_SCHOOL_DETAIL, not under /weibo/ like its neighbours. The split over two
			 * lines is only layout: the + still joins two constants, so the result remains a
			 * single compile-time constant.
			 */
			public static final String URL_WEIBO_GET_USER = URL
					+ "/user/get_user";
		
			
			/**
			 * Unlike the other addresses, this starts from SERVER_ADDRESS rather than URL, so MAIN
			 * is left out and the value points at the file server's repo path instead of the rest
			 * API; changing MAIN does not move it. It is the only constant here that ends in a
			 * slash, so a relative file path can be concatenated straight onto it, while a path
			 * that itself starts with a slash would produce a double slash.
			 */
			public static final String URL_WEIBO_PIC_PRE = SERVER_ADDRESS+"/eip-platform-file-server/repo/";
			

			/**
			 *老师的学生列表
			 */
			public static final String URL_WEIBO_ATTENTION_MY_ATTENTION = URL
					+ "/weibo/attention/myattention";

			/**
			 * 添加新的关注
			 */
			public static final String URL_WEIBO_ATTENTION_ADD_REL = URL
					+ "/weibo/attention/addrel";

			/**
			 * 取消关注的人
			 */
			public static final String URL_WEIBO_ATTENTION_DEL_REL = URL
					+ "/weibo/attention/delrel";

			/**
			 * 关注的家长列表
			 */
			public static final String URL_WEIBO_ATTENTION_MY_FANS = URL
					+ "/weibo/attention/myfans";

			/**
			 * 点击学生给出的相关信息
			 */
			public static final String URL_WEIBO_PRIVATE_PERSONAL_INFO = URL
					+ "/weibo/private/personal/info";

			/**
			 * 关注内容列表
			 */
			public static final String URL_WEIBO_STATUSES_FRIENDS_TIMELINE = URL
					+ "/weibo/statuses/friends_timeline";

			/**
			 * 发私信
			 */
			public static final String PRIVATE_SEND_URL = URL
					+ "/weibo/private/send";

			/**
			 * 私信列表
			 */
			public static final String PRIVATE_DEAIL_URL = URL
					+ "/weibo/private/letter/list";

			/**
			 * 某个人与我的私信
			 */
			public static final String PRIVATE_MSG_BY_ID_URL = URL
					+ "/weibo/private/letter/list_by_userid";

			/**
			 * 私信会话列表
			 */
			public static final String PRIVATELETTER_LIST_URL = URL
					+ "/weibo/private/session/list";

			
			/**
			 * 订阅微博
			 */
			public static final String URL_SUBJECT_LIST=URL+"/weibo/subject/subject_list";
			
			/**
			 * 发布微博
			 */
			
			public static final String URL_WEIBO_UPLOAD=URL+"/weibo/upload";
			
			/**
			 * 
			 * 产品课程接口
			 * */
			/**
			 * 获取产品课程详情列表
			 */
			public static final String URL_GET_TAOCANS=URL+"/productspec/list_product_spec";
			
			/**
			 * 获取/查询我的产品课程列表
			 */
			public static final String URL_GET_MY_TAOCAN=URL+"/productinst/list_my_package";
			
			/**
			 * 获取/查我的产品课程详情
			 */
			public static final String URL_GET_TAOCAN_DETAIL=URL+"/productinst/list_package_consume";
			
			/**
			 * 获取/查我的产品课程详扣详情
			 */
			public static final String URL_GET_MY_RECORD=URL+"/productinst/list_my_consume";
			
			/**
			 * 课程操作
			 */
			public static final String URL_PAY_BY_TAOCAN=URL+"/productaccept/deduct_mpkg_times";
			
			
			
			/**
			 * 关注知识和其他用户
			 */
			public static final String URL_AT_DATE=URL+"/weibo/attention/a_help";
			
			
			/**
			 * 转发知识
			 */
			
			public static final String URL_WEIBO_REPOST=URL+"/weibo/repost";
			
			
			/**
			 * 微博评论
			 */	
					public static final String URL_WEIBO_COMMENT=URL+"/weibo/comment";
					/**
					 *返回一条评论列表
					 * 
					 */
					
					public static final String URL_WEIBO_GETCOMMENTS=URL+"/weibo/getcomments";
					
					/**
					 *返回对对某人的评论列表
					 * 
					 */
					
					public static final String URL_WEIBO_GETMYCOMMENTS=URL+"/weibo/getmycomments";
					
					/**
					 *返回微博
					 * 
					 */
					
					public static final String URL_WEIBO_SHOW=URL+"/weibo/show";
					
					
					/**
					 *删除微博
					 * 
					 */
					
					public static final String URL_WEIBO_DELETE=URL+"/weibo/delete";
					
					
					/**
					 *返回用户的微博列表
					 * 
					 */
					public static final String URL_WEIBO_STATUSES_USER_TIMELINE=URL+"/weibo/statuses/user_timeline";
				
					/**
					 *提到我的微博列表
					 * 
					 */
					public static final String URL_WEIBO_FRFER_TO_ME=URL+"/weibo/statuses/mentions";
					
					
					/**
					 *下单
					 * 
					 */
					public static final String URL_ADD_ORDER= URL+"/productaccept/add_order";
					

					/**
					 *取消订单
					 * 
					 */
					public static final String URL_CANCEL_ORDER= URL+"/productaccept/cancel_order";
					
					/**
					 *上传视频
					 * 
					 */
					public static final String URL_WEIBO_UPLOAD_VIDEO= URL+"/weibo/send/upload_video";
					
					
					

					/**
					 * 应用列表
					 */
					public static final String APP_LIST= URL + "/app/list_app";
					/**
					 * 应用版本详情
					 */
					public static final String  APP_DETAIL=URL+ "/app/get_version";
					/**
					 * 加号得到当前最新的版本推荐
					 */
					public static final String  APP_DETAIL_BY_ID=URL+ "/app/get_version_by_app";
					
					/**
					 * app类型列表
					 */
					public static final String  APP_TYPE_LIST=URL+ "/infotype/list";
					/***********
					 * 用户操作app
					 * 
					 */
					public static final String APP_OPERATE =URL+"/app/record_operate";
					/*****
					 * 查看app用户操作列表
					 * 
					 */
					public static final String APP_OPERATE_LIST =URL+"/app/list_operate";
					
					
}
