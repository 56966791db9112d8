/*
 * Wraps each server call of the news app as a static method. Each method builds a list of form
 * parameters, posts them through the shared HttpPostHeader instance to a path under one API host,
 * and parses the JSON reply with GsonTools into a bean. In most methods the bean's data is handed
 * back only when success accepts its status. The list and home calls also go through
 * CacheJsonAction: with a network they post and then store the reply under a key derived from the
 * request, and without one they read the stored reply by that same key, so the online and offline
 * key expressions must stay identical. Every method returns null or false when the reply is empty
 * or its status is rejected.
 */
package net.dravator.zsyh.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.zssm.entity.DtEntity;
import net.dravator.zssm.entity.DtListEntity;
import net.dravator.zssm.entity.StatusEntity;
import net.dravator.zsyh.action.CacheJsonAction;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.bean.CommentModel;
import net.dravator.zsyh.bean.CommentModelList;
import net.dravator.zsyh.bean.FtpList;
import net.dravator.zsyh.bean.FtpUploadInfo;
import net.dravator.zsyh.bean.HotLineModel;
import net.dravator.zsyh.bean.HotLineModelList;
import net.dravator.zsyh.bean.ImgModel;
import net.dravator.zsyh.bean.ImgModelList;
import net.dravator.zsyh.bean.NewsDetailModel;
import net.dravator.zsyh.bean.NewsDetailModelList;
import net.dravator.zsyh.bean.NewsModel;
import net.dravator.zsyh.bean.NewsModelList;
import net.dravator.zsyh.bean.OpinionModel;
import net.dravator.zsyh.bean.OpinionReply;
import net.dravator.zsyh.bean.OpinionsModelList;
import net.dravator.zsyh.bean.OpinionsReplyModel;
import net.dravator.zsyh.bean.ShootDetailImgModel;
import net.dravator.zsyh.bean.ShootDetailImgModelList;
import net.dravator.zsyh.bean.ShootDetailModelList;
import net.dravator.zsyh.bean.ShootDetailModle;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.bean.ShowLinkedModelList;
import net.dravator.zsyh.bean.StartImgModeList;
import net.dravator.zsyh.bean.StartImgModel;
import net.dravator.zsyh.bean.StatusModel;
import net.dravator.zsyh.bean.TitickModle;
import net.dravator.zsyh.bean.TitleModelList;
import net.dravator.zsyh.bean.UpdateAppModel;
import net.dravator.zsyh.bean.UserModelList;
import net.dravator.zsyh.bean.VideoModel;
import net.dravator.zsyh.bean.VideoModelList;
import net.dravator.zsyh.bean.WeatherModel;
import net.dravator.zsyh.bean.WeatherModelList;
import net.dravator.zsyh.update.UpdateApkVerinfo;

import org.apache.http.message.BasicNameValuePair;

/**
 * @title 网络请求工具类
 */
public class HttpRequestHelper {
	
	/**
	 * Shared poster used by every method. It is fetched once when the class loads, so all requests
	 * below go through this single instance.
	 */
	private static HttpPostHeader httpPostHelper = HttpPostHeader.getInstance();
	
	
    //添加post请求的参数
    private static void addParam(ArrayList<BasicNameValuePair> params , String key , String value){
    	// Appends in call order, so the form body lists fields in the order each method adds them.
    	// The value is passed through exactly as given.
    	params.add(new BasicNameValuePair(key, value));
    }
    
    //针对返回status判断是否成功
    public static boolean success(String status){
    	// Stays false unless the parsed code matches, so every path that does not reach the
    	// comparison reports failure.
    	boolean success = false;
    	try {
    		// An empty or null status is mapped to "0" so it parses and fails the check instead of
    		// throwing. A non-numeric status such as "ok", or " 2002" with a space, throws
    		// NumberFormatException, which is swallowed and leaves the result false.
    		int statuCode = Integer.parseInt(TextUtils.isEmpty(status) ? "0" : status);
			// Only the exact code 2002 counts as success: "2002" gives true, while "2001" or "0"
			// give false.
			if(statuCode == 2002){
				success = true;
			}
		} catch (NumberFormatException e) {}
    	return success;
    }
    
    
    
    /**
	 * process:新闻首页
	 */
	public static ArrayList<Object> getNewsHome(){
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		String response = "";
		ArrayList<Object> list = null;
		// The home list has a fixed endpoint and is posted with an empty parameter list.
		String url = "http://api.newsapp.example:88/general/getindexlist";
                
        if (UIApplication.application.isHasNetWork()) {
        	ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        	response = httpPostHelper.doPost(params, url);
        }else{
        	// Offline, the reply is read under the path with its slashes removed,
        	// "generalgetindexlist", which is the same key written below.
        	response = cacheNewsAction.getCacheJson("general/getindexlist".replaceAll("/", ""));
        }
        
         // Runs for fresh and cached replies alike, so a cached reply is written back under its
         // own key before parsing. HomeListParse receives the raw JSON, and no status check is
         // made in this method.
         if (!TextUtils.isEmpty(response)) {
        	cacheNewsAction.cacheJson("general/getindexlist".replaceAll("/", ""), response) ;
     		list = HomeListParse.parse(response);	
        }
		// Null when no reply was available, either online or offline.
		return list;
	}
    
    /**
	 * process:联播列表
	 * @param action接口请求地址,key键值用于区别缓冲数据,id新闻列表ID用于区别缓冲,needimg是否预览缩略图
	 */
	public static List<ShowLinkedModel> getShowLinkedModelList(HashMap<String, Object> map) {

		List<ShowLinkedModel> list = null;
		String response = "";
		String url = "";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		if (UIApplication.application.isHasNetWork()) {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Without parameters there is nothing to request, so null is returned before any post.
			if (map == null || map.size() == 0) {
				return list;
			}
			// The action value is a path appended to the API host, for example "show/list" becomes
			// the host followed by "/show/list".
			if (null != map.get("action"))
				url = "http://api.newsapp.example:88/" + map.get("action");
			if (null != map.get("key"))
				addParam(params, "key", map.get("key")+"");
			if (null != map.get("id"))
				addParam(params, "id", map.get("id")+"");
			if(null != map.get("needimg"))
				addParam(params, "needimg", map.get("needimg")+"");
			
			response = httpPostHelper.doPost(params, url);
		} else {
			// The cache lookup prefers the explicit key field. Only when key is absent does it
			// fall back to action plus id with slashes stripped, so action "show/list" and id 7
			// give "showlist7". With neither field, response stays empty and the method returns
			// null.
			if (null != map.get("key"))
				response = cacheNewsAction.getCacheJson(map.get("key")+"");
			else if (null != map.get("id"))
				response = cacheNewsAction.getCacheJson((map.get("action")+""+ map.get("id")).replaceAll("/", ""));
		}

		if (!TextUtils.isEmpty(response)) {
			// Storage uses the same precedence as the lookup above, so an entry written online is
			// found offline for an equal map.
			if (null != map.get("key"))
				cacheNewsAction.cacheJson(map.get("key")+"", response);
			else if (null != map.get("id"))
				cacheNewsAction.cacheJson((map.get("action")+"" + map.get("id")).replaceAll("/", ""), response);

			// The list is taken only when the parsed status passes success. A reply with any other
			// status yields null even though it has already been cached.
			ShowLinkedModelList showModelList = GsonTools.getObject(response, ShowLinkedModelList.class);
			if (null != showModelList&&success(showModelList.getStatus()))
				list = showModelList.getData();
		}
		return list;
	}
    
    /**
	 * process:微视分类
	 * @param action接口请求地址,mid栏目ID
	 */
	public static List<NewsModel> getWangShiTypes(HashMap<String, Object> map) {

		List<NewsModel> list = null;
		String response = "";
		String url = "";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		if (UIApplication.application.isHasNetWork()) {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			if (map == null || map.size() == 0) {
				return list;
			}
			// When no action is supplied, the path is sent as an "action" form field instead of
			// being appended to the host.
			if (null != map.get("action"))
				url = "http://api.newsapp.example:88/" + map.get("action");
			else 
				addParam(params, "action", "news/GetNewsZgwsModilar");
			// Without mid, the request instead sends the fixed siteId field "119".
			if (null != map.get("mid"))
				addParam(params, "mid", map.get("mid")+"");
			else 
				addParam(params, "siteId", "119");
			
			response = httpPostHelper.doPost(params, url);
		} else {
			// The cache key is action followed by siteId when the map holds one, otherwise action
			// followed by mid. The fallback siteId above goes only into the form, so a map without
			// siteId keys on mid: action "news/types" with mid 3 gives "newstypes3", and a missing
			// mid appends the text "null".
			if (null != map.get("siteId"))
				response = cacheNewsAction.getCacheJson((map.get("action")+""+ map.get("siteId")).replaceAll("/", ""));
			else					
				response = cacheNewsAction.getCacheJson((map.get("action")+""+ map.get("mid")).replaceAll("/", ""));
		}

		if (!TextUtils.isEmpty(response)) {
			// Writes use the same siteId-then-mid choice as the lookup, so online and offline
			// calls with the same map share one entry.
			if (null != map.get("siteId"))
				cacheNewsAction.cacheJson((map.get("action")+""+ map.get("siteId")).replaceAll("/", ""), response);
			else				
				cacheNewsAction.cacheJson((map.get("action")+""+ map.get("mid")).replaceAll("/", ""), response);										

			// Parsed with the same NewsModelList bean as the news list, and returned only when
			// success accepts its status.
			NewsModelList modelList = GsonTools.getObject(response, NewsModelList.class);
			if (null != modelList && success(modelList.getStatus())) {
				list = modelList.getData();
			}
		}
		return list;
	}
    
    /**
	 * process:视频列表
	 * @param action接口请求地址,mid栏目ID
	 */
	public static List<VideoModel> getVideoList(HashMap<String, Object> map) {

		List<VideoModel> list = null;
		String response = "";
		String url = "";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		if (UIApplication.application.isHasNetWork()) {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			if (map == null || map.size() == 0) {
				return list;
			}
			if (null != map.get("action"))
				url = "http://api.newsapp.example:88/" + map.get("action");
			// Each field is sent only when present in the map. Its value is turned into text with
			// +"", so integers and strings are accepted alike.
			if (null != map.get("pageNo"))
				addParam(params, "pageNo", map.get("pageNo")+"");
			if (null != map.get("pageSize"))
				addParam(params, "pageSize", map.get("pageSize")+"");								
			if (null != map.get("mid"))
				addParam(params, "mid", map.get("mid")+"");

			response = httpPostHelper.doPost(params, url);
		} else {										
			// Offline, a mid is required to find anything. The key joins action, mid and page:
			// "video/list" with mid 4 and pageNo 2 gives "videolist4_2", so each page is cached
			// separately. A missing pageNo appends "null".
			if (null != map.get("mid"))
				response = cacheNewsAction.getCacheJson((map.get("action")+""+ map.get("mid")+"_"+ map.get("pageNo")).replaceAll("/", ""));
		}

		if (!TextUtils.isEmpty(response)) {										
			// Only replies for a request that carries mid are cached; without mid the reply is
			// still parsed but never stored.
			if (null != map.get("mid"))
				cacheNewsAction.cacheJson((map.get("action")+""+ map.get("mid")+"_"+ map.get("pageNo")).replaceAll("/", ""), response);

			VideoModelList modelList = GsonTools.getObject(response, VideoModelList.class);
			if (null != modelList&&success(modelList.getStatus()))
				list = modelList.getData();
		}
		return list;
	}
	
	/**
     * process:新闻列表
     * @param action接口请求地址,pageNo第几页,pageSize每页多少条,siteId版块ID,mid栏目ID
     */
	public static List<NewsModel> getNewsModleList(HashMap<String, Object> map) {

		List<NewsModel> list = null;
		String response = "";
		String url = "";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		if (UIApplication.application.isHasNetWork()) {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			if (map == null || map.size() == 0) {
				return list;
			}
			if (null != map.get("action"))
				url = "http://api.newsapp.example:88/" + map.get("action");
			// Fields are added in the order mid, pageNo, pageSize, siteId, each only when the map
			// holds it.
			if (null != map.get("mid"))
				addParam(params, "mid", map.get("mid")+"");
			if (null != map.get("pageNo"))
				addParam(params, "pageNo", map.get("pageNo")+"");
			if (null != map.get("pageSize"))
				addParam(params, "pageSize", map.get("pageSize")+"");
			if (null != map.get("siteId"))
				addParam(params, "siteId", map.get("siteId")+"");

			response = httpPostHelper.doPost(params, url);
		} else {
			// The lookup tries mid first and then siteId, each followed by an underscore and the
			// page number. Under "news/list", mid 12 with pageNo 1 gives "newslist12_1". A map
			// holding both keys always uses mid.
			if (null != map.get("mid"))
				response = cacheNewsAction.getCacheJson((map.get("action")+""+ map.get("mid")+"_"+ map.get("pageNo")).replaceAll("/", ""));
			else if (null != map.get("siteId"))
				response = cacheNewsAction.getCacheJson((map.get("action")+""+ map.get("siteId")+"_"+ map.get("pageNo")).replaceAll("/", ""));
		}

		if (!TextUtils.isEmpty(response)) {
			// Mirrors the lookup precedence, so the page written online is the one read offline.
			if (null != map.get("mid"))
				cacheNewsAction.cacheJson((map.get("action")+""+ map.get("mid")+"_"+ map.get("pageNo")).replaceAll("/", ""), response);
			else if (null != map.get("siteId"))
				cacheNewsAction.cacheJson((map.get("action")+""+ map.get("siteId")+"_"+ map.get("pageNo")).replaceAll("/", ""), response);

			NewsModelList newsList = GsonTools.getObject(response, NewsModelList.class);
			if (null != newsList&&success(newsList.getStatus()))
				list = newsList.getData();
		}
		return list;
	}
	
	/**
     * process:图集列表
     * @param action接口请求地址,pageNo第几页,pageSize每页多少条,mid栏目ID
     */
	public static List<ImgModel> getImgList(HashMap<String, Object> map) {

		List<ImgModel> list = null;
		String response = "";
		String url = "";

		// Unlike the other list calls, this one has no offline branch and never touches the cache.
		// Without a network the result depends only on what doPost returns.
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (map == null || map.size() == 0) {
			return list;
		}
		if (null != map.get("action"))
			url = "http://api.newsapp.example:88/" + map.get("action");
		if (null != map.get("pageNo"))
			addParam(params, "pageNo", map.get("pageNo")+"");
		if (null != map.get("pageSize"))
			addParam(params, "pageSize", map.get("pageSize")+"");
		if (null != map.get("mid"))
			addParam(params, "mid", map.get("mid")+"");

		response = httpPostHelper.doPost(params, url);

		if (!TextUtils.isEmpty(response)) {
			ImgModelList imgList = GsonTools.getObject(response, ImgModelList.class);
			// The list is returned only for a status that success accepts; otherwise the method
			// returns null.
			if (null != imgList&&success(imgList.getStatus()))
				list = imgList.getData();
		}

		return list;
	}
	
	/**
     * process:获取FTP服务器信息
     */
	public static FtpUploadInfo getFtpinfo(){
		
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String url = "http://api.newsapp.example:88/general/GetPicServer";
		
		// Takes no parameters. The server info is returned only if the reply passes success and
		// carries a non-null data object; otherwise the method returns null.
		String response = httpPostHelper.doPost(params, url);
			if(!TextUtils.isEmpty(response)){
				FtpList ftpListEntity = GsonTools.getObject(response, FtpList.class);
				if (null != ftpListEntity&&success(ftpListEntity.getStatus())){
					FtpUploadInfo ftpInfo = ftpListEntity.getData();
					if (null != ftpInfo){
						return ftpInfo;
					}
				}
			}
		
		return null;
	}
	
	/**
     * process:[图集上传]保存信息
     * @param mid栏目ID   param图集信息
     */
	public static Boolean submitShootUpload(String param,String mid){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String url = "http://api.newsapp.example:88/atlas/SaveAtlas";
		
		// param carries the atlas information as one string and is sent unchanged, alongside the
		// column mid.
		addParam(params, "param", param);
		addParam(params, "mid", mid);
		
		String response = httpPostHelper.doPost(params, url);

		// True only for a parsed status that success accepts. An empty reply, a null parse result
		// or any other status gives false.
		if (!TextUtils.isEmpty(response)) {
			StatusModel statusEntity = GsonTools.getObject(response, StatusModel.class);
			if (null != statusEntity&&success(statusEntity.getStatus()))
				return true;
		}
		
		return false;
	}
	
	/**
     * process:【视觉】图集详情,图片列表
     * @param atlasId  新闻图集Id
     */
	public static List<ShootDetailImgModel> getShootDetailImgList(String themeId){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String url = "http://api.newsapp.example:88/atlas/GetPicList";
		
		// The themeId argument is sent under the field name atlasId.
		addParam(params, "atlasId", themeId);
		
		String response = httpPostHelper.doPost(params, url);

		if (!TextUtils.isEmpty(response)) {
			ShootDetailImgModelList shootDetailImgListEntity = GsonTools.getObject(response, ShootDetailImgModelList.class);
			// Returns the picture list only for a status that success accepts; in every other case
			// the method returns null.
			if (null != shootDetailImgListEntity&&success(shootDetailImgListEntity.getStatus()))
				return shootDetailImgListEntity.getData();
		}
		
		return null;
	}
	
	/**
     * process:获取新闻详情
     * @param newsId新闻Id action 新闻详情或图集详情
     */
	public static NewsDetailModel getNewsDetail(String newsId,String action) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		// action is the endpoint path appended to the host, so this one parser serves whichever
		// detail endpoint the caller names.
		String url = "http://api.newsapp.example:88/" +action;
		addParam(params, "id", newsId);
		

		String response = httpPostHelper.doPost(params, url);

		if (!TextUtils.isEmpty(response)) {
			NewsDetailModelList newsDetailModelList = GsonTools.getObject(response, NewsDetailModelList.class);
			// Unlike the list calls, the status is not checked here: any reply whose data field
			// parsed to a non-null object is returned.
			if (null != newsDetailModelList && newsDetailModelList.getData() != null){
				return newsDetailModelList.getData();
			}
		}
		return null;
	}
	
	/**
	 * process:获取评论列表 (newsId新闻id, atlasid图集id)
	 */
	public static  List<CommentModel> getCommentList(HashMap<String, Object> map) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		String url = "";
		// No null check on map precedes these reads, so callers pass a non-null map.
		if (null != map.get("action"))
			url = "http://api.newsapp.example:88/" + map.get("action");
		
		if (null != map.get("pageNo"))
			addParam(params, "pageNo", map.get("pageNo")+"");
		if (null != map.get("pageSize"))
			addParam(params, "pageSize", map.get("pageSize")+"");										
		// newsId and atlasid are both optional; the caller picks which item's comments are fetched
		// by supplying one of them.
		if (null != map.get("newsId"))
			addParam(params, "newsId", map.get("newsId")+"");
		if (null != map.get("atlasid"))
			addParam(params, "atlasid", map.get("atlasid")+"");				
		
		String response = httpPostHelper.doPost(params, url);

		if (!TextUtils.isEmpty(response)) {
			CommentModelList commentModelList = GsonTools.getObject(response, CommentModelList.class);			
			// The comment list is returned only when success accepts the status; an empty reply or
			// a rejected status yields null.
			if (null != commentModelList&&success(commentModelList.getStatus())) {				
				return commentModelList.getData();
			}
		}
		return null;
	}

	/**
     * process:提交评论 
     * @param userId用户id newsId新闻Id atlasid图集id content内容
     */
	public static boolean submitComment(HashMap<String, Object> map) {
		String url = "";
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Same optional-field pattern as the comment list: each value from the map is sent only
		// when present.
		if (null != map.get("action"))
			url = "http://api.newsapp.example:88/" + map.get("action");
		if (null != map.get("userId"))
			addParam(params, "userId", map.get("userId")+"");
		if (null != map.get("newsId"))
			addParam(params, "newsId", map.get("newsId")+"");
		if (null != map.get("atlasid"))
			addParam(params, "atlasid", map.get("atlasid")+"");
		if (null != map.get("content"))
			addParam(params, "content", map.get("content")+"");

		
		String response = httpPostHelper.doPost(params, url);

		if (!TextUtils.isEmpty(response)) {
			StatusModel statusEntity = GsonTools.getObject(response, StatusModel.class);
			// The boolean comes straight from success on the parsed status. An empty reply or a
			// null parse result gives false.
			if (null != statusEntity)
				return success(statusEntity.getStatus());
		}
		return false;
	}
	
	/**
     * process:注册
     * @param name 用户名密码手机号
     */
	public static StatusModel register(String name,String pwd,String phone){
		
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String url = "http://api.newsapp.example:88/user/RegByPhone";
		addParam(params, "name", name);
		addParam(params, "pwd", pwd);
		addParam(params, "phone", phone);

		String response = httpPostHelper.doPost(params, url);
		
		if (!TextUtils.isEmpty(response)) {
			// The parsed status model is returned as is, without calling success, so the caller
			// must inspect its status. Null means the reply was empty.
			return GsonTools.getObject(response, StatusModel.class);
		}
		
		return null;
	}
	
	/**
     * process:登陆
     * @param account 用户账号密码
     */
	public static UserModelList login(String account,String pwd){
		
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String url = "http://api.newsapp.example:88/user/Login";
		addParam(params, "account", account);
		addParam(params, "pwd", pwd);

		String response = httpPostHelper.doPost(params, url);
		
		if (!TextUtils.isEmpty(response)) {
			// The whole wrapper, holding status and user data, is returned without a status check;
			// judging the login is left to the caller.
			return GsonTools.getObject(response, UserModelList.class);
		}
		
		return null;
	}
	
	/**
     * process:修改密码
     * @param userId 用户id，oldPwd旧密码，newPwd新密码
     */
	public static StatusModel updatePwd(int userId,String oldPwd,String newPwd){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String url = "http://api.newsapp.example:88/user/EditPwd";
		// userId is converted with +"" to its decimal text, so 42 becomes "42".
		addParam(params, "userId", userId+"");
		addParam(params, "oldPwd", oldPwd);
		addParam(params, "newPwd", newPwd);
		
		String response = httpPostHelper.doPost(params, url);
		// Returns the parsed model whatever its status, leaving the check to the caller. Null only
		// for an empty reply or a null parse result.
		if (!TextUtils.isEmpty(response)) {
			StatusModel statusModel = GsonTools.getObject(response, StatusModel.class);
			if (null != statusModel) {
				return statusModel;
			}
		}
		return null;
	}
	
	
	
	
	/**
     * process:找回密码
     * @param phone 手机号 newPwd新密码
     */
	public static StatusModel findPwd(String phone,String newPwd){
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String url = "http://api.newsapp.example:88/user/EditPwdByPhone";
		addParam(params, "phone", phone);
		addParam(params, "newPwd", newPwd);
		
		// Same handling as the password change: the status model is returned unchecked, or null.
		String response = httpPostHelper.doPost(params, url);
		if (!TextUtils.isEmpty(response)) {
			StatusModel statusModel = GsonTools.getObject(response, StatusModel.class);
			if (null != statusModel) {
				return statusModel;
			}
		}
		return null;
	}
	
	/**
     * process:获取图集详情
     * @param atlasid 图集id
     */
	public static ShootDetailModle getShootDetial(String themeId) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		String url = "http://api.newsapp.example:88/atlas/GetAtlasDetail";
		// The themeId argument is sent under the field name atlasid.
		addParam(params, "atlasid", themeId);

		String response = httpPostHelper.doPost(params, url);

		if (!TextUtils.isEmpty(response)) {
			ShootDetailModelList shootDetailModelList = GsonTools.getObject(response, ShootDetailModelList.class);
			if (null != shootDetailModelList&&success(shootDetailModelList.getStatus())) {
				// The reply's data is a list, and only its first element is returned. An empty or
				// null list yields null.
				List<ShootDetailModle> list = shootDetailModelList.getData();
				if (null != list && list.size() > 0)
					return list.get(0);
			}
		}
		return null;
	}
	
	/**
	 * process:【图集上传】图集栏目列表
	 */
	
	public static List<TitickModle> getTitleList(HashMap<String,Object> map){
		List<TitickModle> list = null;
		String response = "";
		String url = "";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		if (UIApplication.application.isHasNetWork()) {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			if (map == null || map.size() == 0) {
				return list;
			}
			if (null != map.get("action"))
				url = "http://api.newsapp.example:88/" + map.get("action");
			if (null != map.get("pageNo"))
				addParam(params, "pageNo", map.get("pageNo")+"");
			if (null != map.get("pageSize"))
				addParam(params, "pageSize", map.get("pageSize")+"");		
			
			response = httpPostHelper.doPost(params, url);
		} else {
			// Here the cache key is the action alone with slashes removed, so "atlas/columns"
			// becomes "atlascolumns". pageNo and pageSize do not enter the key, so every page
			// shares one entry.
			if (null != map.get("action"))
				response = cacheNewsAction.getCacheJson((map.get("action")+"").replaceAll("/", ""));
		}

		if (!TextUtils.isEmpty(response)) {
			// Uses the same action-only key as the lookup.
			if (null != map.get("action"))
				cacheNewsAction.cacheJson((map.get("action")+"").replaceAll("/", ""), response);

			TitleModelList modelList = GsonTools.getObject(response, TitleModelList.class);
			if (null != modelList&&success(modelList.getStatus()))
				list = modelList.getData();
		}
		return list;
	}

    /**
     * process:获取天气信息
     */
    public static List<WeatherModel> getWeatherinfo(){
        
    	CacheJsonAction cacheNewsAction = new CacheJsonAction();
		String response = "";
		if (UIApplication.application.isHasNetWork()) {
			 ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		        String url = "http://api.newsapp.example:88/general/GetWeather";
		        // The city is fixed in the request; no argument changes it.
		        addParam(params, "cityId", "101210603");

                response = httpPostHelper.doPost(params , url);
		} else {
			// Offline, the reply is read from the fixed key "weather", which is also the key
			// written below.
			response = cacheNewsAction.getCacheJson("weather");
		}
		if(!TextUtils.isEmpty(response)){	
			cacheNewsAction.cacheJson("weather", response);
    		WeatherModelList modelList = GsonTools.getObject(response, WeatherModelList.class);
    		// The weather list is returned only when success accepts the status.
    		if (null != modelList && success(modelList.getStatus())){
    			return modelList.getData();
			}
    	}
        return null;
    }
    
  
    /**
     * process:[我的]提交意见反馈
     * @param content内容  linkMethod联系方式
     */
	public static boolean subimitSuggess(String content,String linkMethod,int userId){
    	
    	ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
    	
    	String url = "http://api.newsapp.example:88/user/feedback";
    	
    	addParam(params, "content", content);
    	// userId is sent as text, while the feedback content and contact method are passed
    	// unchanged.
    	addParam(params, "userId", userId+"");
    	addParam(params, "linkMethod", linkMethod);
    	
    	String response = httpPostHelper.doPost(params, url);
		if (!TextUtils.isEmpty(response)) {
			StatusModel statusEntity = GsonTools.getObject(response, StatusModel.class);
			// getStatus() is concatenated with "" before the check, which turns a null status into
			// the text "null". That text is not empty, fails to parse, and so yields false.
			if (null != statusEntity && success(statusEntity.getStatus()+""))
				return true;
		}
    	
		return false;
    }
    
    /**
     * process:获取启动图片
     * @param platform平台ID
     */
	public static StartImgModel getStartImage(int platform) {
		
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		String url = "http://api.newsapp.example:88/general/GetSplash";
		// platform is an integer id sent as its decimal text.
		addParam(params, "platform", platform+"");
		
		String response = httpPostHelper.doPost(params, url);
		
		if (!TextUtils.isEmpty(response)) {
			StartImgModeList modelList = GsonTools.getObject(response, StartImgModeList.class);
			// The splash image data is returned only for a status that success accepts.
			if (null != modelList&&success(modelList.getStatus())) {
				return modelList.getData();
			}
		}
		
		return null;
	}
	
	
    /**
	 * process:获取app版本信息
	 */
	public static UpdateApkVerinfo updateApp(){
		
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		String url = "http://api.newsapp.example:88/general/GetVerInfo";
		
		String response = httpPostHelper.doPost(params, url);
		
		if(!TextUtils.isEmpty(response)){
			UpdateAppModel updateAppListEntity = GsonTools.getObject(response, UpdateAppModel.class);
			if (null != updateAppListEntity){
				
				// success is not used here. The status is parsed locally, and only 4001 or 4002
				// release the version info: "4002" with data returns it, while "2002" returns
				// null.
				String status = updateAppListEntity.getStatus();
				// An empty status becomes "0", so it parses and falls through to null.
				if(TextUtils.isEmpty(status))
					status = "0";
				try {
					int statusInt = Integer.parseInt(status);
					if(statusInt == 4002 || statusInt == 4001){
						UpdateApkVerinfo apkInfo = updateAppListEntity.getData();
						if (null != apkInfo){
							return apkInfo;
                        }
					}
				} catch (NumberFormatException e) {
					// A non-numeric status is logged here, and the method then returns null.
					e.printStackTrace();
				}
            }
		} 
		return null;
	}
	
    
    /**
     * process:获取验证码
     * @param type验证码类型, phone手机号
     */
    public static StatusModel getCheckCode(int type, String phone){
    	
    	StatusModel mode = null;
    	
    	ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
    	
    	String url = "http://api.newsapp.example:88/user/getcode";
    	
    	// type is sent as its decimal text; the phone number is sent unchanged.
    	addParam(params, "type", type + "");
    	addParam(params, "phone", phone);
    	
    	String response = httpPostHelper.doPost(params, url);
    	
    	if(!TextUtils.isEmpty(response)){
    		// The parsed status model is returned unchecked. mode stays null when the reply was
    		// empty.
    		mode = GsonTools.getObject(response, StatusModel.class);
    	}
		
		return mode;
    	
    }
    
    /**
     * process:获取问政列表
     * @param pageNo第几页,key 搜索关键字(选填)
     */
	public static List<OpinionModel> getOpinionModeList(int pageNo, String key) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		String url = "http://api.newsapp.example:88/answer/getlist";
		addParam(params, "pageNo", pageNo+"");
		// The page size is fixed at 10 rows; the caller controls only the page number.
		addParam(params, "pageSize", "10");
		// key is optional: an empty or null key sends no search field at all, rather than an empty
		// one.
		if (!TextUtils.isEmpty(key))
			addParam(params, "key", key);

		String response = httpPostHelper.doPost(params, url);

		if (!TextUtils.isEmpty(response)) {
			OpinionsModelList opinionsModelList = GsonTools.getObject(response, OpinionsModelList.class);
			if (null != opinionsModelList&&success(opinionsModelList.getStatus())) 
				return opinionsModelList.getData();
		}

		return null;
	}
	
	/**
     * process:获取问政回复详情
     * @param id列表接口返回的id
     */
	public static OpinionReply getOpinionDetail(int id) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		String url = "http://api.newsapp.example:88/answer/getdetail";
		addParam(params, "id", id+"");
		// A fixed pageSize of 10 accompanies the id.
		addParam(params, "pageSize", "10");

		String response = httpPostHelper.doPost(params, url);

		if (!TextUtils.isEmpty(response)) {
			OpinionsReplyModel opinionsReplyModel = GsonTools.getObject(response, OpinionsReplyModel.class);
			// The reply detail is returned only when success accepts the status.
			if (null != opinionsReplyModel&&success(opinionsReplyModel.getStatus())) 
				return opinionsReplyModel.getData();
		}

		return null;
	}
    
    /**
     * process:验证验证码是否正确
     * @param phone 手机号 code验证码
     */
    public static boolean checkCode(String phone, String code){

    	ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
    	
    	String url = "http://api.newsapp.example:88/user/checkcode";
    	
    	addParam(params, "phone", phone);
    	addParam(params, "code", code);
    	
    	String response = httpPostHelper.doPost(params, url);
		if (!TextUtils.isEmpty(response)) {
			// Parses into StatusEntity rather than StatusModel. The result is true only when
			// success accepts its status.
			StatusEntity statusEntity = GsonTools.getObject(response, StatusEntity.class);
			if (null != statusEntity)
				return success(statusEntity.getStatus());
		}
		return false;
    }
    
    /**
     * process:提交问政
     * @param uid用户id content问政内容
     */
	public static boolean submitRequest(int uid, String content){
    	
    	ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
    	
    	String url = "http://api.newsapp.example:88/answer/saveanswer";
    	
    	// The uid argument is sent under the field name userId.
    	addParam(params, "userId", uid+"");
    	addParam(params, "content", content);
    	
    	String response = httpPostHelper.doPost(params, url);
		if (!TextUtils.isEmpty(response)) {
			// Same StatusEntity parsing and success check as the code verification.
			StatusEntity statusEntity = GsonTools.getObject(response, StatusEntity.class);
			if (null != statusEntity)
				return success(statusEntity.getStatus());
		}
		return false;
    }
    
    
    
    /**
     * process:热线接口
     * @param pageNo第几页
     */
    public static ArrayList<HotLineModel> getHotLineList(int pageNo){
    	String response = "";
    	
    	CacheJsonAction cacheNewsAction = new CacheJsonAction();
    	
    	if (UIApplication.application.isHasNetWork()) {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			String url = "http://api.newsapp.example:88/hotline/getlist";
			
			addParam(params, "pageNo", pageNo+"");
			// The page size is fixed at 15 rows.
			addParam(params, "pageSize", "15");
			
			response = httpPostHelper.doPost(params, url);
		} else {
				// Each page has its own cache entry, so pageNo 3 reads the key "hotlinegetlist3".
				response = cacheNewsAction.getCacheJson(("hotline/getlist" + pageNo).replaceAll("/", ""));
		}    	
    	
    	if (!TextUtils.isEmpty(response)) {
			// Written under the same per-page key, so a page fetched online can be shown offline.
			cacheNewsAction.cacheJson(("hotline/getlist" + pageNo).replaceAll("/", ""), response);
			HotLineModelList hotLineModelList = GsonTools.getObject(response, HotLineModelList.class);
			if(null != hotLineModelList&&success(hotLineModelList.getStatus()))
				return hotLineModelList.getData();
		}
    	
		return null;
    }
    
    /**
     * process:电视单 
     * @return dtentity
     */
	public static DtEntity getDtProgram() {
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		String response = "";

		// The empty parameter list is built before the branch but is used only on the online path.
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (UIApplication.application.isHasNetWork()) {
			String url = "http://api.newsapp.example:88/live/livebill";
			response = httpPostHelper.doPost(params, url);
		} else {
			// Offline, the schedule is read from the fixed key "livelivebill", the path without
			// its slash.
			response = cacheNewsAction.getCacheJson("live/livebill".replaceAll("/", ""));
		}

		if (!TextUtils.isEmpty(response)) {
			cacheNewsAction.cacheJson("live/livebill".replaceAll("/", ""), response);
			DtListEntity dtListEntity = GsonTools.getObject(response, DtListEntity.class);

			// Returned only when the status passes success and the data object is non-null;
			// otherwise the method falls through to null.
			if (null != dtListEntity && success(dtListEntity.getStatus())) {
				DtEntity dtEntity = dtListEntity.getData();
				if (null != dtEntity) {
					return dtEntity;
				}
			}
		}
		return null;
	}

}
