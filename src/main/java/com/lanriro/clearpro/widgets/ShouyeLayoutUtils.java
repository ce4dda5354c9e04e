/*
 * Builds the home-screen sections from JSON arrays: a looping banner, a horizontally paged column
 * strip, a topic block with a large lead image over a two-column grid, a vote block, a headline
 * list, a premium grid and a three-tab header. Each builder either fills a view passed in or
 * inflates a fresh layout, then applies the "skin" preference (value "2" picks night colors) and,
 * where asked, the style 1 theme. It then wires the "more" entry and fills the content area. The
 * banner and the column strip put their pages into the host fragment's child fragment manager.
 * Section views and adapters are kept in fields that each call overwrites, so the fields always
 * refer to the most recently built section.
 */
package com.lanriro.clearpro.widgets;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.ColOneGridType6Adapter;
import com.lanriro.clearpro.adapter.ColTwoGridType3Adapter;
import com.lanriro.clearpro.adapter.ColTwoGridType5Adapter;
import com.lanriro.clearpro.adapter.ColTwoGridType6Adapter;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.listandinfo.NewsListActivity;
import com.lanriro.clearpro.model.listandinfo.TouPiaoListActivity;
import com.lanriro.clearpro.model.shouye.tuijian.GrZlandCycleFragment;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.ScreenUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.cycleview.CycleViewPager;
import com.lanriro.clearpro.widgets.cycleview.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All methods here touch Android views, so they must run on the main thread; one instance serves
 * one host fragment.
 */
public class ShouyeLayoutUtils {
	/**
	 * Used for inflating, reading preferences and resources, loading images and starting the
	 * detail and list screens from click handlers.
	 */
	private Context context;
	/**
	 * Only its child fragment manager is used: the banner fragment is found there and the column
	 * pager's pages are added there.
	 */
	private Fragment fragment;

	public ShouyeLayoutUtils(Context context, Fragment fragment) {
		this.context = context;
		this.fragment = fragment;
		// The image loader is fetched once here and reused by the topic section's lead image and
		// by every headline row's icon.
		asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
	}

	private AsyncLoadingPicture asyncLoadingPicture;

	/**
	 * 推荐
	 */

	private CycleViewPager cl_shou_tuijian;
	/**
	 * Banner pages with one padding page at each end, so its size is always infos.size() + 2 after
	 * a non-empty build.
	 */
	private List<GrZlandCycleFragment> views = new ArrayList<>();
	/**
	 * Parsed banner entries in server order; passed to the banner together with the padded page
	 * list.
	 */
	private List<ADInfo> infos = new ArrayList<>();

	/**
	 * The banner is a fragment looked up by id in the host fragment's child manager, so the layout
	 * containing it must already be attached there before this is called. Entries are parsed into
	 * infos first, and the page list is then built from them.
	 */
	public void makeCyeleData(JSONArray cycle_array, View modularView) {
		// Both lists are reused across calls and are cleared first so a refresh does not append to
		// the previous data.
		infos.clear();
		views.clear();
		cl_shou_tuijian = (CycleViewPager) fragment.getChildFragmentManager().findFragmentById(R.id.cl_shou_tuijian);
		// Old pages are dropped before the empty check, so an empty refresh leaves no stale slides
		// behind the hidden banner.
		cl_shou_tuijian.removeAllviews();
		if (cycle_array == null || cycle_array.length() == 0) {
			cl_shou_tuijian.setCannotBeSee();
			return;
		}
		for (int i = 0; i < cycle_array.length(); i++) {
			JSONObject cycle_json = cycle_array.optJSONObject(i);
			ADInfo info = new ADInfo();
			// optString yields "" for a missing key, so audio and video always end up as either
			// the given value or "".
			if (!cycle_json.optString("audio").equals("")) {
				info.setAudio(cycle_json.optString("audio"));
			} else {
				info.setAudio("");
			}
			if (!cycle_json.optString("video").equals("")) {
				info.setVideo(cycle_json.optString("video"));
			} else {
				info.setVideo("");
			}
			info.setId(cycle_json.optString("id"));
			info.setUrl(cycle_json.optString("url"));
			// The JSON "title" becomes the entry's content, which the banner shows as its caption
			// text.
			info.setContent(cycle_json.optString("title"));
			infos.add(info);
		}

		// 将最后一项添加到最前面
		views.add(getRelView(infos.get(infos.size() - 1)));
		// Real entries occupy page indices 1..n. For three entries A, B, C the pages become C, A,
		// B, C, A, so swiping past either end lands on a copy of the opposite end.
		for (int i = 0; i < infos.size(); i++) {
			views.add(getRelView(infos.get(i)));
		}
		// 将第一项添加到最后面
		views.add(getRelView(infos.get(0)));

		// 设置循环，在调用setData方法前调用
		cl_shou_tuijian.setCycle(true);

		// Clicking a slide opens the detail screen for that entry's id, but only while cycling is
		// on; setCycle(true) above makes that true here.
		cl_shou_tuijian.setData(views, infos, new CycleViewPager.ImageCycleViewListener() {
			@Override
			public void onImageClick(ADInfo info, int postion, View imageView) {
				if (cl_shou_tuijian.isCycle()) {
					NewsInfoActivity.start(context, info.getId());
				}
			}
		});
		// 开启自动轮播
		cl_shou_tuijian.setWheel(true);
		// Automatic advance every 4000 ms, turned on by setWheel just before.
		cl_shou_tuijian.setTime(4000);
	}

	/**
	 * Every call creates a new fragment, so the duplicated first and last entries get separate
	 * page instances that wrap the same ADInfo.
	 */
	private GrZlandCycleFragment getRelView(ADInfo info) {

		return GrZlandCycleFragment.newInstance(context, info);

	}

	/**
	 * 个人专栏
	 */
	private RelativeLayout rl_gerenzhuanlan, rl_grzl_more;
	private TextView tv_grzl_titlt;
	/**
	 * Pager for the column strip. It is sized and padded so one page is 140dp wide and the
	 * neighbouring pages show beside it.
	 */
	private HackyViewPager hvp_gerenzhuanlan;

	/**
	 * Fills a section already present in modularView rather than inflating one. Theme colors are
	 * applied first, then the pager geometry, the title and the "more" entry, and finally the
	 * looping adapter.
	 */
	public void makeGenenZhuanlanData(String title, final JSONArray array, View modularView, boolean hasMore, int style) {
		rl_gerenzhuanlan = (RelativeLayout) modularView.findViewById(R.id.rl_gerenzhuanlan);
		tv_grzl_titlt = (TextView) modularView.findViewById(R.id.tv_grzl_titlt);

		RelativeLayout rl_00 = (RelativeLayout) modularView.findViewById(R.id.rl_00);

		// The skin preference defaults to "0"; only "2" switches to night colors, and every other
		// value uses the day colors.
		String skin = SharepreUtil.getStringValue(context, "skin", "0");
		if (skin.equals("2")) {
			rl_gerenzhuanlan.setBackgroundResource(R.color.basic_color_night);
			tv_grzl_titlt.setTextColor(context.getResources().getColor(R.color.basic_color));
			rl_00.setBackgroundResource(R.color.basic_color_night);
		} else {
			rl_gerenzhuanlan.setBackgroundResource(R.color.white);
			tv_grzl_titlt.setTextColor(context.getResources().getColor(R.color.textBlack));
			rl_00.setBackgroundResource(R.color.white);
		}

		rl_grzl_more = (RelativeLayout) modularView.findViewById(R.id.rl_grzl_more);

		// The style switch runs after the skin colors, so style 1 overrides rl_00's background and
		// the title color set just above.
		switch (style) {
		case 1:
			ImageView img_00 = (ImageView) modularView.findViewById(R.id.img_00);
			rl_00.setBackgroundResource(R.mipmap.zgf_title3);
			img_00.setImageResource(R.mipmap.item_zgf_b);
			tv_grzl_titlt.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
			break;

		default:
			break;
		}

		// With density 3, 140dp is 420px, so the pager height is 420 * 2 / 3 = 280px.
		int viewWidth = DimenUtils.dip2px(context, 140);
		hvp_gerenzhuanlan = (HackyViewPager) modularView.findViewById(R.id.hvp_gerenzhuanlan);
		hvp_gerenzhuanlan.setClipChildren(false);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, viewWidth * 2 / 3);
		params.addRule(RelativeLayout.BELOW, R.id.rl_00);
		params.topMargin = DimenUtils.dip2px(context, 4);
		params.bottomMargin = DimenUtils.dip2px(context, 10);
		hvp_gerenzhuanlan.setLayoutParams(params);
		// Right padding leaves exactly viewWidth for the current page. On a 1080px screen at
		// density 3: 1080 - 30 - 420 = 630px, and the next pages are drawn into that space because
		// clipChildren is off.
		hvp_gerenzhuanlan.setPadding(DimenUtils.dip2px(context, 10), 0, ScreenUtils.getScreenWidth(context) - DimenUtils.dip2px(context, 10) - viewWidth, 0);

		tv_grzl_titlt.setText(title);

		if (hasMore) {
			rl_grzl_more.setVisibility(View.VISIBLE);
			rl_grzl_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The "more" entry here only shows a toast and opens no screen.
					showToast("个人专栏_more");
				}
			});
		} else {
			rl_grzl_more.setVisibility(View.GONE);
		}

		// Existing pager children are removed before the empty check, so an empty array leaves the
		// hidden section with no stale pages.
		hvp_gerenzhuanlan.removeAllViews();
		if (array == null || array.length() == 0) {
			rl_gerenzhuanlan.setVisibility(View.GONE);
			return;
		}

		// Stored in mAdapter, replacing any adapter from an earlier call.
		mAdapter = new FragmentStatePagerAdapter(fragment.getChildFragmentManager()) {

			// Left empty so pages moved off screen stay attached instead of being removed and
			// saved as state.
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {

			}

			@Override
			public Fragment getItem(int position) {
				// For n >= 2 there are n + 3 pages. With n = 3 (count 6): 0 shows item 2, 1..3
				// show items 0..2, 4 shows item 0 and 5 shows item 1. The extra trailing copy
				// gives the peeking slot beside the first-item copy something to display.
				if (array.length() >= 2) {
					if (position == 0) {
						return GrZlandCycleFragment.newInstance(context, array.optJSONObject(array.length() - 1));
					} else if (position == getCount() - 2) {

						return GrZlandCycleFragment.newInstance(context, array.optJSONObject(0));
					} else if (position == getCount() - 1) {
						return GrZlandCycleFragment.newInstance(context, array.optJSONObject(1));

					} else {
						// Covers positions 1 through count - 3, which map to items 0 through n -
						// 1.
						return GrZlandCycleFragment.newInstance(context, array.optJSONObject(position - 1));
					}
				} else {
					// With a single item the count is 1, so position is always 0 and there is no
					// wrap-around.
					return GrZlandCycleFragment.newInstance(context, array.optJSONObject(position));
				}
			}

			@Override
			public int getCount() {
				// 在首尾补充额外的页面，使轮播看起来比较平滑连续
				if (array.length() >= 2) {
					// One copy of the last item in front, plus copies of the first and second
					// items at the end, gives 3 extra pages.
					return array.length() + 3;
				} else {
					return array.length();
				}
			}
		};
		// A limit of n + 2 around the current page keeps all n + 3 pages created at once.
		hvp_gerenzhuanlan.setOffscreenPageLimit(array.length() + 2);
		// The page margin is given in pixels, not dp.
		hvp_gerenzhuanlan.setPageMargin(20);
		hvp_gerenzhuanlan.setAdapter(mAdapter);
		// Starts on page 1, the first real item, rather than on the leading copy.
		hvp_gerenzhuanlan.setCurrentItem(1);
		// When scrolling settles, landing on a copy jumps without animation to the matching real
		// page. With n = 3 (count 6), page 4 jumps to 1 and page 0 jumps to 3.
		hvp_gerenzhuanlan.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Starts at 0 and is updated only through onPageSelected.
			private int currentPosition;

			@Override
			public void onPageScrollStateChanged(int state) {

				// Guards the single-item case, where the count is 1 and no copies exist to jump
				// from.
				if (hvp_gerenzhuanlan.getAdapter().getCount() >= 2) {
					// 0 is the idle scroll state, so the jump happens only after the swipe
					// animation has ended.
					if (state == 0) {
						if (currentPosition == hvp_gerenzhuanlan.getAdapter().getCount() - 2) {

							hvp_gerenzhuanlan.setCurrentItem(1, false);
						} else if (currentPosition == 0) {

							hvp_gerenzhuanlan.setCurrentItem(hvp_gerenzhuanlan.getAdapter().getCount() - 3, false);
						}
					}
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				this.currentPosition = position;
				if (rl_gerenzhuanlan != null) {
					// Redraws the section after a page change, since neighbouring pages are drawn
					// outside the pager's padding.
					rl_gerenzhuanlan.invalidate();
				}

			}
		});
		// Asks the pager to refresh from the adapter just attached.
		mAdapter.notifyDataSetChanged();

	}

	/**
	 * 话题
	 */
	private RelativeLayout rl_hualian, rl_hualian_more, rl_04;
	private TextView tv_hualian_title;
	private ImageView img_shou_hualian_0, img_shipin;
	private LinearLayout ll_hualian;

	/**
	 * Inflates a fresh section with no parent and returns it for the caller to add, including when
	 * the array is empty. The first item becomes a full-width lead image, and the grid below it is
	 * sized to the rows the remaining items need.
	 */
	public View makeHualianData(final String title, final JSONArray array, boolean hasMore, final String next, int style) {
		View modularView = LayoutInflater.from(context).inflate(R.layout.view_hualian, null);
		rl_hualian = (RelativeLayout) modularView.findViewById(R.id.rl_hualian);
		tv_hualian_title = (TextView) modularView.findViewById(R.id.tv_hualian_title);
		String skin = SharepreUtil.getStringValue(context, "skin", "0");
		// The title and container get night or day colors here; style 1 below then overrides the
		// title color.
		if (skin.equals("2")) {
			rl_hualian.setBackgroundResource(R.color.basic_color_night);
			tv_hualian_title.setTextColor(context.getResources().getColor(R.color.basic_color));
		} else {
			rl_hualian.setBackgroundResource(R.color.white);
			tv_hualian_title.setTextColor(context.getResources().getColor(R.color.textBlack));
		}

		rl_hualian_more = (RelativeLayout) modularView.findViewById(R.id.rl_hualian_more);
		rl_04 = (RelativeLayout) modularView.findViewById(R.id.rl_04);

		img_shou_hualian_0 = (ImageView) modularView.findViewById(R.id.img_shou_hualian_0);

		img_shipin = (ImageView) modularView.findViewById(R.id.img_shipin);
		ll_hualian = (LinearLayout) modularView.findViewById(R.id.ll_hualian);

		RelativeLayout rl_01 = (RelativeLayout) modularView.findViewById(R.id.rl_01);
		ImageView img_01 = (ImageView) modularView.findViewById(R.id.img_01);
		TextView tv_03 = (TextView) modularView.findViewById(R.id.tv_03);
		ImageView img_go = (ImageView) modularView.findViewById(R.id.img_go);
		switch (style) {
		case 1:
			rl_01.setBackgroundResource(R.mipmap.zgf_title3);
			img_01.setImageResource(R.mipmap.item_zgf_b);
			tv_hualian_title.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
			tv_03.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
			img_go.setImageResource(R.mipmap.zgf_item_go);
			break;

		default:
			break;
		}

		tv_hualian_title.setText(title);
		if (hasMore) {
			rl_hualian_more.setVisibility(View.VISIBLE);
			rl_hualian_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the list screen with style 1, passing this section's title and the
					// next value given by the caller.
					context.startActivity(new Intent(context, NewsListActivity.class).putExtra("style", 1).putExtra("title", title).putExtra("next", next));
				}
			});
		} else {
			rl_hualian_more.setVisibility(View.GONE);
		}
		int gridHeight;

		// An empty or null array hides the section's container but still returns the inflated
		// view.
		if (array == null || array.length() == 0) {
			rl_hualian.setVisibility(View.GONE);

			return modularView;
		}

		final JSONObject item_type3_json = array.optJSONObject(0);
		RelativeLayout.LayoutParams image_layoutParams = (RelativeLayout.LayoutParams) img_shou_hualian_0.getLayoutParams();
		image_layoutParams.width = ScreenUtils.getScreenWidth(context);
		// The lead image is as wide as the screen, with a 15:7 ratio: a 1080px screen gives 504px
		// of height.
		image_layoutParams.height = ScreenUtils.getScreenWidth(context) * 7 / 15;
		img_shou_hualian_0.setLayoutParams(image_layoutParams);
		asyncLoadingPicture.LoadPicture(item_type3_json.optString("url"), img_shou_hualian_0);

		// The play marker shows when the lead item has either an audio or a video value.
		if (!item_type3_json.optString("audio").equals("") || !item_type3_json.optString("video").equals("")) {
			img_shipin.setVisibility(View.VISIBLE);
		} else {
			img_shipin.setVisibility(View.GONE);

		}

		rl_04.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The lead item's id is captured by this listener, so the click opens the detail
				// screen for the first array entry.
				NewsInfoActivity.start(context, item_type3_json.optString("id"));
			}
		});
		// The adapter receives the whole array, including the lead item.
		ColTwoGridType3Adapter coladapter = new ColTwoGridType3Adapter(context, array);
		int gridColWidth = (ScreenUtils.getScreenWidth(context) - DimenUtils.dip2px(context, 30)) / 2;
		// On a 1080px screen at density 3: (1080 - 30 * 3) / 2 = 495, then 495 * 2 / 3 = 330px per
		// row.
		gridColWidth = gridColWidth * 2 / 3;

		// 第一项单独显示，其余项按两列排布
		gridHeight = ((array.length() - 1) / 2 + (array.length() - 1) % 2) * (DimenUtils.dip2px(context, 10) + gridColWidth);

		CustomeGridView gridView = new CustomeGridView(context);
		// The grid's height is fixed from the computed value rather than wrapped, so it shows all
		// rows without scrolling inside the section.
		ViewGroup.LayoutParams gridLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridHeight);
		gridView.setLayoutParams(gridLayoutParams);
		gridView.setAdapter(coladapter);
		gridView.setHorizontalSpacing(DimenUtils.dip2px(context, 10));
		gridView.setVerticalSpacing(DimenUtils.dip2px(context, 10));
		gridView.setNumColumns(2);

		// Clears the container before adding the grid, so it holds only the one grid.
		ll_hualian.removeAllViews();
		ll_hualian.addView(gridView);

		return modularView;
	}

	/**
	 * 投票
	 */
	private RelativeLayout rl_jingpin, rl_jingpin_more;
	private TextView tv_jingpin_title;
	private LinearLayout ll_jingpin;

	/**
	 * Always applies the style 1 theme after the skin colors, since it takes no style argument. It
	 * shares the rl_jingpin, tv_jingpin_title and ll_jingpin fields with makeJingpinData, so
	 * whichever ran last owns them.
	 */
	public View makeTouPiaoData(String title, JSONArray array, boolean hasMore, String next) {
		View modularView = LayoutInflater.from(context).inflate(R.layout.view_jingpin, null);
		rl_jingpin = (RelativeLayout) modularView.findViewById(R.id.rl_jingpin);
		tv_jingpin_title = (TextView) modularView.findViewById(R.id.tv_jingpin_title);
		String skin = SharepreUtil.getStringValue(context, "skin", "0");
		if (skin.equals("2")) {
			rl_jingpin.setBackgroundResource(R.color.basic_color_night);
			tv_jingpin_title.setTextColor(context.getResources().getColor(R.color.basic_color));
		} else {
			rl_jingpin.setBackgroundResource(R.color.white);
			tv_jingpin_title.setTextColor(context.getResources().getColor(R.color.textBlack));
		}

		rl_jingpin_more = (RelativeLayout) modularView.findViewById(R.id.rl_jingpin_more);
		ll_jingpin = (LinearLayout) modularView.findViewById(R.id.ll_jingpin);
		RelativeLayout rl_03 = (RelativeLayout) modularView.findViewById(R.id.rl_03);
		ImageView img_03 = (ImageView) modularView.findViewById(R.id.img_03);
		TextView tv_05 = (TextView) modularView.findViewById(R.id.tv_05);
		ImageView img_go_5 = (ImageView) modularView.findViewById(R.id.img_go_5);

		rl_03.setBackgroundResource(R.mipmap.zgf_title3);
		img_03.setImageResource(R.mipmap.item_zgf_b);
		tv_jingpin_title.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
		tv_05.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
		img_go_5.setImageResource(R.mipmap.zgf_item_go);

		tv_jingpin_title.setText(title);

		if (hasMore) {
			rl_jingpin_more.setVisibility(View.VISIBLE);
			rl_jingpin_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The "more" entry opens the vote list screen without passing this section's
					// title.
					TouPiaoListActivity.start(context);
				}
			});
		} else {
			rl_jingpin_more.setVisibility(View.GONE);
		}

		// Exactly one entry is shown as a one-column list; any other count uses a two-column grid
		// whose height wraps its content.
		if (array.length() == 1) {
			ColOneGridType6Adapter adapter = new ColOneGridType6Adapter(context, array);
			ListView listView = new ListView(context);
			android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			listView.setLayoutParams(params);
			listView.setAdapter(adapter);

			// The container is cleared before adding, so only the new list or grid remains.
			ll_jingpin.removeAllViews();
			ll_jingpin.addView(listView);
		} else {
			ColTwoGridType6Adapter coladapter = new ColTwoGridType6Adapter(context, array);
			android.view.ViewGroup.LayoutParams gridLayoutParams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			CustomeGridView gridView = new CustomeGridView(context);
			gridView.setLayoutParams(gridLayoutParams);
			gridView.setAdapter(coladapter);
			gridView.setHorizontalSpacing(DimenUtils.dip2px(context, 10));
			gridView.setVerticalSpacing(DimenUtils.dip2px(context, 10));
			gridView.setNumColumns(2);

			ll_jingpin.removeAllViews();
			ll_jingpin.addView(gridView);
		}
		return modularView;
	}

	/**
	 * 要闻
	 */
	private RelativeLayout rl_yaowen, rl_yaowen_more;
	private TextView tv_yaowen_title;
	private LinearLayout ll_yaowen;

	/**
	 * Inflates a fresh section and adds one row per array entry, each with its own icon, title,
	 * time, source and click target. An empty or null array hides the container and returns the
	 * view without rows.
	 */
	public View makeYaowenData(String title, JSONArray array, boolean hasMore, String next, int style) {
		View modularView = LayoutInflater.from(context).inflate(R.layout.view_yaowen, null);
		rl_yaowen = (RelativeLayout) modularView.findViewById(R.id.rl_yaowen);
		tv_yaowen_title = (TextView) modularView.findViewById(R.id.tv_yaowen_title);
		String skin = SharepreUtil.getStringValue(context, "skin", "0");
		if (skin.equals("2")) {
			rl_yaowen.setBackgroundResource(R.color.basic_color_night);
			tv_yaowen_title.setTextColor(context.getResources().getColor(R.color.basic_color));
		} else {
			rl_yaowen.setBackgroundResource(R.color.white);
			tv_yaowen_title.setTextColor(context.getResources().getColor(R.color.textBlack));
		}

		rl_yaowen_more = (RelativeLayout) modularView.findViewById(R.id.rl_yaowen_more);
		ll_yaowen = (LinearLayout) modularView.findViewById(R.id.ll_yaowen);

		RelativeLayout rl_02 = (RelativeLayout) modularView.findViewById(R.id.rl_02);
		ImageView img_02 = (ImageView) modularView.findViewById(R.id.img_02);
		TextView tv_04 = (TextView) modularView.findViewById(R.id.tv_04);
		ImageView img_go_4 = (ImageView) modularView.findViewById(R.id.img_go_4);
		switch (style) {
		case 1:
			rl_02.setBackgroundResource(R.mipmap.zgf_title3);
			img_02.setImageResource(R.mipmap.item_zgf_b);
			tv_yaowen_title.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
			tv_04.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
			img_go_4.setImageResource(R.mipmap.zgf_item_go);
			break;

		default:
			break;
		}
		tv_yaowen_title.setText(title);
		if (hasMore) {
			rl_yaowen_more.setVisibility(View.VISIBLE);
			rl_yaowen_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the list screen with style 0, unlike the topic and premium sections,
					// which pass style 1.
					context.startActivity(new Intent(context, NewsListActivity.class).putExtra("style", 0).putExtra("title", title).putExtra("next", next));
				}
			});
		} else {
			rl_yaowen_more.setVisibility(View.GONE);
		}

		if (array == null || array.length() == 0) {
			rl_yaowen.setVisibility(View.GONE);

			return modularView;

		}

		// Rows from any earlier content are removed before the new rows are appended in array
		// order.
		ll_yaowen.removeAllViews();
		for (int i = 0; i < array.length(); i++) {
			View listView = LayoutInflater.from(context).inflate(R.layout.listitem_type_4, null);
			RelativeLayout rl_listitem_type4 = (RelativeLayout) listView.findViewById(R.id.rl_listitem_type4);
			ImageView img_type4_icon = (ImageView) listView.findViewById(R.id.img_type4_icon);
			ImageView img_04 = (ImageView) listView.findViewById(R.id.img_04);
			TextView tv_type4_title = (TextView) listView.findViewById(R.id.tv_type4_title);
			TextView tv_type4_time = (TextView) listView.findViewById(R.id.tv_type4_time);
			TextView tv_type4_from = (TextView) listView.findViewById(R.id.tv_type4_from);
			// The skin is read again for each row; "0" and "1" give day colors, "2" gives night,
			// and any other value leaves the layout's own colors.
			String skin1 = SharepreUtil.getStringValue(context, "skin", "0");
			switch (skin1) {
			case "0":
				rl_listitem_type4.setBackgroundResource(R.color.white);
				tv_type4_title.setTextColor(context.getResources().getColor(R.color.textBlack));
				break;
			case "1":
				rl_listitem_type4.setBackgroundResource(R.color.white);
				tv_type4_title.setTextColor(context.getResources().getColor(R.color.textBlack));
				break;
			case "2":
				rl_listitem_type4.setBackgroundResource(R.color.basic_color_night);
				tv_type4_title.setTextColor(context.getResources().getColor(R.color.Gray));
				break;

			}

			final JSONObject item_type_4 = array.optJSONObject(i);
			// Row icons load from the "url2" key, while the topic lead image uses "url".
			asyncLoadingPicture.LoadPicture(item_type_4.optString("url2"), img_type4_icon);
			if (!item_type_4.optString("audio").equals("") || !item_type_4.optString("video").equals("")) {
				img_04.setVisibility(View.VISIBLE);
			} else {
				img_04.setVisibility(View.GONE);

			}
			tv_type4_title.setText(item_type_4.optString("title"));
			// Without a source, only the time is shown and the source view is made invisible,
			// which keeps its space. With a source, the time gets a "  |  " separator, so a row
			// reads like "created_at  |  source".
			if (item_type_4.optString("source").equals("")) {
				tv_type4_time.setText(item_type_4.optString("created_at"));
				tv_type4_from.setVisibility(View.INVISIBLE);
			} else {
				tv_type4_time.setText(item_type_4.optString("created_at") + "  |  ");
				tv_type4_from.setText(item_type_4.optString("source"));
			}

			rl_listitem_type4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each row's listener captures its own JSON object, so a click opens that
					// row's id.
					NewsInfoActivity.start(context, item_type_4.optString("id"));

				}
			});

			ll_yaowen.addView(listView);
		}

		return modularView;

	}

	/**
	 * 精品
	 */
	public View makeJingpinData(final String title, JSONArray array, boolean hasMore, final String next, int style, int type) {
		// Inflates a fresh two-column grid section whose cell size depends on type: 0 gives a
		// taller 2/3 cell, and any other value gives a 10/23 cell. Style 1 swaps in the themed
		// header views.
		View modularView = LayoutInflater.from(context).inflate(R.layout.view_jingpin, null);
		rl_jingpin = (RelativeLayout) modularView.findViewById(R.id.rl_jingpin);
		tv_jingpin_title = (TextView) modularView.findViewById(R.id.tv_jingpin_title);
		String skin = SharepreUtil.getStringValue(context, "skin", "0");
		if (skin.equals("2")) {
			rl_jingpin.setBackgroundResource(R.color.basic_color_night);
			tv_jingpin_title.setTextColor(context.getResources().getColor(R.color.basic_color));
		} else {
			rl_jingpin.setBackgroundResource(R.color.white);
			tv_jingpin_title.setTextColor(context.getResources().getColor(R.color.textBlack));
		}

		rl_jingpin_more = (RelativeLayout) modularView.findViewById(R.id.rl_jingpin_more);
		ll_jingpin = (LinearLayout) modularView.findViewById(R.id.ll_jingpin);

		switch (style) {
		case 1:
			// These header views are looked up only when style 1 needs them.
			RelativeLayout rl_03 = (RelativeLayout) modularView.findViewById(R.id.rl_03);
			ImageView img_03 = (ImageView) modularView.findViewById(R.id.img_03);
			TextView tv_05 = (TextView) modularView.findViewById(R.id.tv_05);
			ImageView img_go_5 = (ImageView) modularView.findViewById(R.id.img_go_5);
			rl_03.setBackgroundResource(R.mipmap.zgf_title3);
			img_03.setImageResource(R.mipmap.item_zgf_b);
			tv_jingpin_title.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
			tv_05.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
			img_go_5.setImageResource(R.mipmap.zgf_item_go);
			break;

		default:
			break;
		}

		tv_jingpin_title.setText(title);

		if (hasMore) {
			rl_jingpin_more.setVisibility(View.VISIBLE);
			rl_jingpin_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes style 1 with this section's title and next value to the list screen.
					context.startActivity(new Intent(context, NewsListActivity.class).putExtra("style", 1).putExtra("title", title).putExtra("next", next));
				}
			});
		} else {
			rl_jingpin_more.setVisibility(View.GONE);
		}

		// A null or empty array hides the container and returns the inflated view unfilled.
		if (array == null || array.length() == 0) {
			rl_jingpin.setVisibility(View.GONE);
			return modularView;
		}

		ColTwoGridType5Adapter adapter = null;
		int gridHeight;

		int gridColWidth;
		if (type == 0) {
			gridColWidth = (ScreenUtils.getScreenWidth(context) - DimenUtils.dip2px(context, 30)) / 2;
			// For a 1080px screen at density 3 the half width is 495: 495 * 3 / 3 = 495, * 2 =
			// 990, / 3 = 330px.
			gridColWidth = gridColWidth * 3 / 3 * 2 / 3;
		} else {
			gridColWidth = (ScreenUtils.getScreenWidth(context) - DimenUtils.dip2px(context, 30)) / 2;
			// With the same half width of 495, 495 * 10 / 23 truncates to 215px.
			gridColWidth = gridColWidth * 3 / 3 * 10 / 23;
		}

		// The row count rounds n / 2 up. Five items give 3 rows: 3 * (30 + 330) = 1080px for type
		// 0, or 3 * (30 + 215) = 735px otherwise.
		gridHeight = (array.length() / 2 + array.length() % 2) * (DimenUtils.dip2px(context, 10) + gridColWidth);

		// The adapter receives the same type, so the cell height it draws matches the grid height
		// computed here.
		adapter = new ColTwoGridType5Adapter(context, array, type);

		CustomeGridView gridView = new CustomeGridView(context);
		ViewGroup.LayoutParams gridLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridHeight);
		gridView.setLayoutParams(gridLayoutParams);
		gridView.setAdapter(adapter);
		gridView.setHorizontalSpacing(DimenUtils.dip2px(context, 10));
		gridView.setVerticalSpacing(DimenUtils.dip2px(context, 10));
		gridView.setNumColumns(2);

		// Clears the container before adding the grid, so it holds only the new grid.
		ll_jingpin.removeAllViews();
		ll_jingpin.addView(gridView);
		return modularView;

	}

	/**
	 * Plain-style tab views kept from the last makeType6 call.
	 */
	ImageView img_type6_0, img_type6_1, img_type6_2;
	TextView tv_type6_0, tv_type6_1, tv_type6_2;

	/**
	 * Fills a three-tab header inside modularView. Style 0 shows plain icons and labels in gray,
	 * then swaps in the selected icon and color for select_position. Style 1 hides those views and
	 * shows the themed tab containers instead. A select_position outside 0..2 highlights no tab,
	 * and a style other than 0 or 1 changes nothing.
	 */
	public void makeType6(View modularView, int icon0, int icon1, int icon2, String text0, String text1, String text2, int select_icon0, int select_icon1, int select_icon2, int select_position,
			int style) {

		LinearLayout ll_title_type6 = (LinearLayout) modularView.findViewById(R.id.ll_title_type6);
		img_type6_0 = (ImageView) modularView.findViewById(R.id.img_type6_0);
		img_type6_1 = (ImageView) modularView.findViewById(R.id.img_type6_1);
		img_type6_2 = (ImageView) modularView.findViewById(R.id.img_type6_2);

		tv_type6_0 = (TextView) modularView.findViewById(R.id.tv_type6_0);
		tv_type6_1 = (TextView) modularView.findViewById(R.id.tv_type6_1);
		tv_type6_2 = (TextView) modularView.findViewById(R.id.tv_type6_2);

		RelativeLayout rl_zgf_title_0 = (RelativeLayout) modularView.findViewById(R.id.rl_zgf_title_0);
		ImageView img_type6_0_zgf = (ImageView) modularView.findViewById(R.id.img_type6_0_zgf);
		TextView tv_type6_0_zgf = (TextView) modularView.findViewById(R.id.tv_type6_0_zgf);

		RelativeLayout rl_zgf_title_1 = (RelativeLayout) modularView.findViewById(R.id.rl_zgf_title_1);
		ImageView img_type6_1_zgf = (ImageView) modularView.findViewById(R.id.img_type6_1_zgf);
		TextView tv_type6_1_zgf = (TextView) modularView.findViewById(R.id.tv_type6_1_zgf);

		RelativeLayout rl_zgf_title_2 = (RelativeLayout) modularView.findViewById(R.id.rl_zgf_title_2);
		ImageView img_type6_2_zgf = (ImageView) modularView.findViewById(R.id.img_type6_2_zgf);
		TextView tv_type6_2_zgf = (TextView) modularView.findViewById(R.id.tv_type6_2_zgf);

		switch (style) {
		case 0:
			// Only style 0 reads the skin; style 1 always uses a white background.
			String skin = SharepreUtil.getStringValue(context, "skin", "0");
			if (skin.equals("2")) {
				ll_title_type6.setBackgroundResource(R.color.basic_color_night);
			} else {
				ll_title_type6.setBackgroundResource(R.color.white);
			}

			img_type6_0.setImageResource(icon0);
			img_type6_1.setImageResource(icon1);
			img_type6_2.setImageResource(icon2);

			tv_type6_0.setText(text0);
			tv_type6_1.setText(text1);
			tv_type6_2.setText(text2);

			// All three labels are reset to gray before the selected one is recolored, so only one
			// tab stands out.
			tv_type6_0.setTextColor(context.getResources().getColor(R.color.Gray));
			tv_type6_1.setTextColor(context.getResources().getColor(R.color.Gray));
			tv_type6_2.setTextColor(context.getResources().getColor(R.color.Gray));

			switch (select_position) {
			case 0:
				img_type6_0.setImageResource(select_icon0);
				// Each selected tab in style 0 has its own color resource.
				tv_type6_0.setTextColor(context.getResources().getColor(R.color.type6_title0_s));
				break;
			case 1:
				img_type6_1.setImageResource(select_icon1);
				tv_type6_1.setTextColor(context.getResources().getColor(R.color.type6_title1_s));
				break;
			case 2:
				img_type6_2.setImageResource(select_icon2);
				tv_type6_2.setTextColor(context.getResources().getColor(R.color.type6_title2_s));
				break;

			default:
				break;
			}

			break;
		case 1:
			ll_title_type6.setBackgroundResource(R.color.white);

			img_type6_0.setVisibility(View.GONE);
			img_type6_1.setVisibility(View.GONE);
			img_type6_2.setVisibility(View.GONE);

			tv_type6_0.setVisibility(View.GONE);
			tv_type6_1.setVisibility(View.GONE);
			tv_type6_2.setVisibility(View.GONE);

			rl_zgf_title_0.setVisibility(View.VISIBLE);
			rl_zgf_title_1.setVisibility(View.VISIBLE);
			rl_zgf_title_2.setVisibility(View.VISIBLE);

			img_type6_0_zgf.setImageResource(icon0);
			// The themed labels drop the first character, so "abc" shows as "bc"; each text must
			// therefore have at least one character.
			tv_type6_0_zgf.setText(text0.substring(1));
			tv_type6_0_zgf.setTextColor(context.getResources().getColor(R.color.Gray));

			img_type6_1_zgf.setImageResource(icon1);
			tv_type6_1_zgf.setText(text1.substring(1));
			tv_type6_1_zgf.setTextColor(context.getResources().getColor(R.color.Gray));

			img_type6_2_zgf.setImageResource(icon2);
			tv_type6_2_zgf.setText(text2.substring(1));
			tv_type6_2_zgf.setTextColor(context.getResources().getColor(R.color.Gray));

			switch (select_position) {
			case 0:
				img_type6_0_zgf.setImageResource(select_icon0);
				// In style 1 every selected tab uses the same color resource, type6_title0_s_zgf.
				tv_type6_0_zgf.setTextColor(context.getResources().getColor(R.color.type6_title0_s_zgf));
				break;
			case 1:
				img_type6_1_zgf.setImageResource(select_icon1);
				tv_type6_1_zgf.setTextColor(context.getResources().getColor(R.color.type6_title0_s_zgf));
				break;
			case 2:
				img_type6_2_zgf.setImageResource(select_icon2);
				tv_type6_2_zgf.setTextColor(context.getResources().getColor(R.color.type6_title0_s_zgf));
				break;

			default:
				break;
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Null or strings judged empty by GlobalUtils.isEmpty are ignored; anything else is shown as a
	 * centered toast.
	 */
	protected void showToast(String string) {
		if (string == null || GlobalUtils.isEmpty(string)) {
			return;
		}
		ToastUtil.showCenter(context, string);
	}

	/**
	 * Holds only the most recently created column-strip adapter.
	 */
	private FragmentStatePagerAdapter mAdapter;// 当前View页面对应的适配器
}
