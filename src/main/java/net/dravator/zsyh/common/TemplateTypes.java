/*
 * Maps a module's show-type code to a screen. skipToTemplate compares
 * ShowLinkedModel.getShowModuleType against the string constants and either starts an activity
 * (type ACTIVITYLAUCH) or builds the matching Fragment. skipToDetail picks a detail activity from
 * a NewsModel's numeric module type. Both fill a Bundle of string extras, id and title plus
 * per-branch keys such as action, mid, type or themeId, which the launched screens receive.
 * Unmatched codes and activity launches leave skipToTemplate returning a blank Fragment.
 */
package net.dravator.zsyh.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.temple2.activity.SubjectPhotoBrowserActivity;
import net.dravator.zssm.fragment.DtFragment;
import net.dravator.zsyh.activity.BaseActivity;
import net.dravator.zsyh.activity.CustomShootActivity;
import net.dravator.zsyh.activity.FragmentActivity;
import net.dravator.zsyh.activity.HotLineActivity;
import net.dravator.zsyh.activity.ImageTextActivity;
import net.dravator.zsyh.activity.NewsContentActivity;
import net.dravator.zsyh.activity.NewsDetailActivity;
import net.dravator.zsyh.activity.PicListActivity;
import net.dravator.zsyh.activity.ScenicSpotActivity;
import net.dravator.zsyh.activity.WapDetailActivity;
import net.dravator.zsyh.bean.NewsModel;
import net.dravator.zsyh.bean.ShowLinkedModel;
import net.dravator.zsyh.fragment.BigImgAndTitleFragment;
import net.dravator.zsyh.fragment.BigImgNoTitleFragment;
import net.dravator.zsyh.fragment.CityFragment;
import net.dravator.zsyh.fragment.ConvenienceFragment;
import net.dravator.zsyh.fragment.HotLineFragment;
import net.dravator.zsyh.fragment.NearbyFragment;
import net.dravator.zsyh.fragment.NewsPageFragment;
import net.dravator.zsyh.fragment.NewsPageNotHomeFragment;
import net.dravator.zsyh.fragment.PaikeFragment;
import net.dravator.zsyh.fragment.PublicOpinionFragment;
import net.dravator.zsyh.fragment.TxtNewsFragment;
import net.dravator.zsyh.fragment.VideoNewsFragment;
import net.dravator.zsyh.fragment.WangShiPageFragment;
import net.dravator.zsyh.fragment.WapFragment;

/**
 * 
 * 模版
 */

public class TemplateTypes {

	/**
	 * Values for skipToTemplate's type argument; only ACTIVITYLAUCH is ever compared, so any other
	 * int, FRAGMENTLAUCH included, selects the fragment side of branches that test type !=
	 * ACTIVITYLAUCH.
	 */
	public final static int ACTIVITYLAUCH = 1;
	public final static int FRAGMENTLAUCH = 2;

	/**
	 * Show-module codes matched with equals against getShowModuleType, so the comparison is on the
	 * exact string.
	 */
	public final static String HomeTemplate = "700001";
	public final static String NewTemplateOne = "10001";
	public final static String NewTemplateTwo = "10002";

	public final static String NewTemplateThree = "10003";
	public final static String NewTemplateFour = "10004";
	public final static String NewTemplateFive = "10005";
	public final static String DetailTemplateOne = "11001";

	public final static String DetailTemplateTwo = "11002";
	public final static String DetailTemplateThree = "11003";
	public final static String DetailTemplateFour = "11004";
	public final static String VideoGroupTemplate = "12001";

	public final static String VideoTemplate = "12002";
	public final static String ImageTemplate = "13001";
	public final static String TourTemplate = "14001";
	public final static String GroupTemplate = "15001";

	public final static String WangShiTemplate = "16001";
	public final static String ConvenTemplate = "17001";
	public final static String OpinionTemplate = "17002";
	public final static String HotLineTemplate = "17003";

	public final static String SurroundTemplate = "18001";
	public final static String TypesTemplateOne = "19001";
	public final static String TypesTemplateTwo = "19002";

	/**
	 * 跳到指定的模版：info 模版数据，type 为 ACTIVITYLAUCH 时启动界面，否则返回对应的 Fragment；
	 * 没有对应的 Fragment 时返回空白 Fragment
	 */
	public static Fragment skipToTemplate(Context context,
			ShowLinkedModel info, int type) {
		// Stays null in activity mode and for unmatched codes until the fallback at the end.
		Fragment fragment = null;
		Bundle bundle = new Bundle();
		// The linked id is made a string by concatenation, e.g. 42 becomes "42"; these extras
		// serve the launches that take the bundle, and a few branches overwrite title or add keys.
		bundle.putString("id", info.getLinkedDataId() + "");
		bundle.putString("title", info.getTitle());
		String moduleType = info.getShowModuleType();
		// This code only has a fragment form; in activity mode nothing is launched.
		if (NewTemplateOne.equals(moduleType)) {
			if (type != ACTIVITYLAUCH) {
				fragment = new TxtNewsFragment(false, info.getLinkedDataId()
						+ "", "News/getnewslist");
			}

		}

		else if (NewTemplateTwo.equals(moduleType)) {
			if (type != ACTIVITYLAUCH) {
				fragment = new TxtNewsFragment(false, info.getLinkedDataId()
						+ "", "News/getnewslist");
				// 图文展示
			} else {
				// The id is also stored under mid, the same key skipToDetail uses when it opens
				// ImageTextActivity.
				bundle.putString("mid", info.getLinkedDataId() + "");
				ImageTextActivity.launcher(context, ImageTextActivity.class,
						bundle);
			}

		} else if (NewTemplateThree.equals(moduleType)) {
			if (type != ACTIVITYLAUCH) {
				fragment = new BigImgAndTitleFragment(info.getLinkedDataId()
						+ "", "News/getnewslist");
				// 景点列表大图有标题
			} else {
				// action selects the list endpoint; TypesTemplateTwo opens this same screen with a
				// different endpoint.
				bundle.putString("action", "News/getnewslist");
				ScenicSpotActivity.launcher(context, ScenicSpotActivity.class,
						bundle);
			}

		}

		else if (NewTemplateFour.equals(moduleType)) {
			// For code "10004" with type 2 this returns BigImgNoTitleFragment(id, "0"); with type
			// 1 it opens PicListActivity with type "0", mirroring TypesTemplateOne's "1".
			if (type != ACTIVITYLAUCH) {
				fragment = new BigImgNoTitleFragment(info.getLinkedDataId()
						+ "", "0");
				// 大图展示 无标题
			} else {
				bundle.putString("type", "0");
				PicListActivity.launcher(context, PicListActivity.class, bundle);
			}

		} else if (NewTemplateFive.equals(moduleType)) {

		}

		else if (DetailTemplateOne.equals(moduleType)) {
			// Detail codes test type == ACTIVITYLAUCH, so in fragment mode they build nothing and
			// fall back to the blank Fragment.
			if (type == ACTIVITYLAUCH) {
				// 新闻资讯详情
				bundle.putString("title", "详情");
				bundle.putString("action", "News/GetNewsDetail");
				NewsDetailActivity.launcher(context, NewsDetailActivity.class,
						bundle);
			}

		} else if (DetailTemplateTwo.equals(moduleType)) {

			if (type == ACTIVITYLAUCH) {
				// 新闻文本
				bundle.putString("action", "News/GetNewsDetail");
				NewsContentActivity.launcher(context,
						NewsContentActivity.class, bundle);
			}

		} else if (DetailTemplateThree.equals(moduleType)) {

			if (type == ACTIVITYLAUCH) {
				// The photo browser receives the linked id under themeId as well as id.
				bundle.putString("themeId", info.getLinkedDataId() + "");
				BaseActivity.launcher(context,
						SubjectPhotoBrowserActivity.class, bundle);
			}

		} else if (DetailTemplateFour.equals(moduleType)) {
			// 外链网页
			if (type == ACTIVITYLAUCH) {
				// Only items whose isOutLink is 1 are opened; otherwise nothing is launched or
				// built. The web screen takes the title and URL directly rather than the bundle.
				if (1 == info.getIsOutLink()) {
					WapDetailActivity.wapLauncher(context, info.getTitle(),
							info.getOutLink());
				}
			} else if (1 == info.getIsOutLink()) {
				fragment = new WapFragment(info.getOutLink());
			}

		}

		else if (VideoGroupTemplate.equals(moduleType)) {
			// 视频列表多条
			if (type != ACTIVITYLAUCH) {
				fragment = new VideoNewsFragment(info.getLinkedDataId() + "");
			} else {
				// Activity mode wraps a newly built fragment in the generic FragmentActivity host
				// with the same bundle, so both modes show the same fragment class.
				FragmentActivity.launcher(
						context,
						bundle,
						new VideoNewsFragment(info.getLinkedDataId() + ""));
			}
		} else if (VideoTemplate.equals(moduleType)) {
			// 互动

			if (type != ACTIVITYLAUCH) {
				fragment = new DtFragment();
			} else {
				FragmentActivity.launcher(context, bundle, new DtFragment());
			}

		} else if (ImageTemplate.equals(moduleType)) {
			// 图文展示
			if (type != ACTIVITYLAUCH) {
				fragment = new PaikeFragment(info.getLinkedDataId() + "");
			} else {
				CustomShootActivity.launcher(context,
						CustomShootActivity.class, bundle);
			}

		} else if (TourTemplate.equals(moduleType)) {
			// 美景导航
			if (type != ACTIVITYLAUCH) {
				// This code has no activity form; activity mode returns the blank Fragment. The
				// same holds for the WangShi, Opinion and Home codes.
				fragment = new CityFragment(info.getLinkedDataId() + "");
			}

		} else if (GroupTemplate.equals(moduleType)) {
			// 栏目组合模版
			if (type != ACTIVITYLAUCH) {

				fragment = new NewsPageFragment(info.getLinkedDataId() + "");
			} else {
				// The hosted version uses NewsPageNotHomeFragment, while fragment mode returns
				// NewsPageFragment.
				FragmentActivity.launcher(context, bundle,
						new NewsPageNotHomeFragment(info.getLinkedDataId() + ""));
			}

		} else if (WangShiTemplate.equals(moduleType)) {
			// 网络问政
			if (type != ACTIVITYLAUCH) {
				fragment = new WangShiPageFragment();
			}

		} else if (ConvenTemplate.equals(moduleType)) {
			// 便民生活
			if (type != ACTIVITYLAUCH) {
				fragment = new ConvenienceFragment(info.getLinkedDataId() + "");
			} else {
				FragmentActivity.launcher(context, bundle,
						new ConvenienceFragment(info.getLinkedDataId() + ""));
			}

		} else if (OpinionTemplate.equals(moduleType)) {
			// 舆情传递
			if (type != ACTIVITYLAUCH) {
				fragment = new PublicOpinionFragment();
			}
		} else if (HotLineTemplate.equals(moduleType)) {
			// 热线电话
			if (type != ACTIVITYLAUCH) {
				fragment = new HotLineFragment();
			} else {
				HotLineActivity.launcher(context, HotLineActivity.class, bundle);
			}
		} else if (SurroundTemplate.equals(moduleType)) {
			// 聚惠周边
			if (type != ACTIVITYLAUCH) {
				fragment = new NearbyFragment();
			} else {
				FragmentActivity.launcher(context, bundle, new NearbyFragment());
			}
		} else if (TypesTemplateOne.equals(moduleType)) {
			if (type != ACTIVITYLAUCH) {
				fragment = new BigImgNoTitleFragment(info.getLinkedDataId()
						+ "", "1");
			} else {

				// Passing "1" here versus "0" for NewTemplateFour is the only difference between
				// the two picture-list routes.
				bundle.putString("type", "1");
				PicListActivity.launcher(context, PicListActivity.class, bundle);
			}

		} else if (TypesTemplateTwo.equals(moduleType)) {
			if (type != ACTIVITYLAUCH) {
				fragment = new BigImgAndTitleFragment(info.getLinkedDataId()
						+ "", "modilar/GetChildModilarWithImg");
			} else {
				// Same screen as NewTemplateThree, but pointed at the child-module endpoint
				// instead of the news list.
				bundle.putString("action", "modilar/GetChildModilarWithImg");
				ScenicSpotActivity.launcher(context, ScenicSpotActivity.class,
						bundle);
			}

		} else if (HomeTemplate.equals(moduleType)) {
			if (type != ACTIVITYLAUCH) {
				fragment = new NMHomeFragment();
			}
		}

		// Guarantees a non-null result: unmatched codes, activity launches and branches that built
		// nothing all return an empty Fragment.
		if (fragment == null) {
			fragment = new Fragment();
		}
		return fragment;
	}

	/**
	 * Routes a news item by its numeric module type: 2 opens NewsDetailActivity, 4 or 8 open
	 * NewsContentActivity, and any other value opens ImageTextActivity.
	 */
	public static void skipToDetail(Context context, NewsModel newsModel) {
		Bundle bundle = new Bundle();
		if (newsModel.getModuleType() == 2) {
			// Detail screens get a fixed heading, the news id under id, and action naming the
			// detail endpoint.
			bundle.putString("title", "详情");
			bundle.putString("id", newsModel.getId() + "");
			bundle.putString("action", "News/GetNewsDetail");
			NewsDetailActivity.launcher(context, NewsDetailActivity.class,
					bundle);
		} else if (newsModel.getModuleType() == 4
				|| newsModel.getModuleType() == 8) {
			// 新闻文本
			bundle.putString("title", "详情");
			bundle.putString("id", newsModel.getId() + "");
			bundle.putString("action", "News/GetNewsDetail");
			NewsContentActivity.launcher(context, NewsContentActivity.class,
					bundle);
		} else {
			// The fallback keeps the item's own title and passes the id as mid, the key
			// skipToTemplate also uses for ImageTextActivity.
			bundle.putString("title", newsModel.getTitle());
			bundle.putString("mid", newsModel.getId() + "");
			ImageTextActivity.launcher(context, ImageTextActivity.class, bundle);
		}

	}
}
