/*
 * A screen that lets the user play, reorder and delete the audio prompts of one test-drive route.
 * Sound titles come from driveLineBean's ";;"-joined string and become rows in voiceModleList,
 * some marked as headings. Every drag or delete is written back into that string so the rows and
 * the string stay in the same order. Playback goes through VedioService, whose play and stop
 * callbacks set each row's isPlay flag and redraw the adapter. A header toggle picks the voice
 * file prefix, and onDestroy saves the edited bean to the database and posts
 * "updateDriveLineBean".
 */
package com.melmelin.fute.activity.drive;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;
import com.melmelin.fute.dbmodle.DriveLineBean;
import com.melmelin.fute.helper.DatabaseHelper;
import com.melmelin.fute.modle.TestDriveModle;
import com.melmelin.fute.modle.VoiceModle;
import com.melmelin.fute.service.VedioService;
import com.melmelin.fute.utils.StringUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Needs an intent with string extras and a "bundle" extra holding serializable "driveModle" and
 * "driveLineBean"; init dereferences that bundle, so it must be present.
 */
public class TestDrivingDetailActivity extends BaseActionBarActivity {

	SwipeMenuRecyclerView recyclerView;
	GroupAdapter adapter;
	View view;
	TextView tv_man,tv_woman;
	TextView shunxubofang;

	//传入的参数
	String chexing = "";
	String name = "";
	String phone = "";
	String driver = "";
	String cardPath = "";
	String type = "";
	/**
	 * The selected voice; prefix is put in front of each title to form the name sent to the
	 * service, "b_" for "man" and "g_" otherwise, so a row "1欢迎" is requested as "b_1欢迎".
	 */
	String sex = "man";
	String prefix = "b_";
	TestDriveModle testDriveModle = null;
	DriveLineBean driveLineBean;
	/**
	 * Rows shown by the adapter, in the same order as the split sounds string; the drag handler
	 * swaps both by the same index, so the two must stay aligned.
	 */
	List<VoiceModle> voiceModleList = new ArrayList<>();
	/**
	 * True while sequential playback started by the footer button runs, and decides whether that
	 * button stops or starts.
	 */
	boolean isPlay = false;
	/**
	 * Shades a row while it is dragged and sets it back to white when released; heading rows have
	 * no lin_vedio view and are left alone.
	 */
	private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
		@Override
		public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
			if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
				if (viewHolder.itemView.findViewById(R.id.lin_vedio) != null) {
					viewHolder.itemView.findViewById(R.id.lin_vedio).setBackgroundColor(getResources().getColor(R.color.item_nomar));
				}

			} else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {
				// 正在滑动Item时。

			} else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
				// 手指放开了Item。
				if (viewHolder.itemView.findViewById(R.id.lin_vedio) != null) {
					viewHolder.itemView.findViewById(R.id.lin_vedio).setBackgroundColor(getResources().getColor(R.color.white));
				}

			}
		}
	};


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_voice);

		// EventBus throws if the same subscriber registers twice, so registration is guarded.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The service is started before any row or button can send it play or stop requests.
		startService(new Intent(this, VedioService.class));

	}



	@Override
	public void init() {

		setMiddleName("智能试驾", true);
		chexing = getIntent().getStringExtra("chexing");
		name = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		driver = getIntent().getStringExtra("driver");
		cardPath = getIntent().getStringExtra("cardPath");
		type = getIntent().getStringExtra("type");
		// sex still holds its initial "man" here, so prefix starts as "b_"; only the header
		// buttons change it later.
		if (sex != null && sex.equals("man")) {
			prefix = "b_";
		} else {
			prefix = "g_";
		}
		// driveLineBean must be non-null, because createDataList below splits its sounds string.
		testDriveModle = (TestDriveModle) getIntent().getBundleExtra("bundle").getSerializable("driveModle");
		driveLineBean = (DriveLineBean) getIntent().getBundleExtra("bundle").getSerializable("driveLineBean");
		recyclerView = (SwipeMenuRecyclerView)findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The footer holds the sequence, end-drive and restore buttons; the header holds the voice
		// toggle.
		View footerView = getLayoutInflater().inflate(R.layout.view_vedio_foot,recyclerView,false);
		View headerView = getLayoutInflater().inflate(R.layout.view_vedio_header,recyclerView,false);
		TextView endDriver = footerView.findViewById(R.id.end_drive);
		tv_man = headerView.findViewById(R.id.tv_man);
		tv_woman = headerView.findViewById(R.id.tv_woman);
		shunxubofang = footerView.findViewById(R.id.shunxubofang);
		shunxubofang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When a sequence is running, stop it and clear every row's playing flag in place
				// before relabeling the button.
				if(isPlay){
					VedioService.getInstance().stop(new VedioService.StopListner() {
						@Override
						public void onStop(int code) {
							isPlay = false;
							List<Boolean> booleans = new ArrayList<>();
							for(int i = 0;i < voiceModleList.size(); i++){
								booleans.add(false);
							}

							voiceModleList = createDataList(booleans);
							adapter.notifyDataSetChanged();
							shunxubofang.setText("顺序播放");
						}
					});
				}else{
					// Queues every row in its current order, headings included, each with the
					// voice prefix; with prefix "g_" a row "5过弯" is queued as "g_5过弯".
					List<String> vedios = new ArrayList<>();
					for(int i = 0; i < voiceModleList.size(); i++){
						vedios.add(prefix + voiceModleList.get(i).title);
					}
					VedioService.getInstance().releaseIndex();
					VedioService.getInstance().continuityPlay(vedios, new VedioService.PlayListner() {
						@Override
						public void onPlay(int code) {
							isPlay = true;
							// The code passed to onPlay is used as the row index to highlight in
							// voiceModleList.
							setPlay(code);
							shunxubofang.setText("停止");

						}
					},new VedioService.StopListner() {
						@Override
						public void onStop(int code) {
							isPlay = false;
							resetPlay();
							shunxubofang.setText("顺序播放");
						}
					});
				}
			}
		});

		endDriver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stop is requested without waiting for its callback, and the feedback screen
				// opens at once with the same extras and driveModle but not driveLineBean.
				VedioService.getInstance().stop(new VedioService.StopListner() {
					@Override
					public void onStop(int code) {
						resetPlay();
					}
				});
				Intent intent = new Intent(TestDrivingDetailActivity.this, TestDrivingFeedBackActivity.class);
				intent.putExtra("chexing",chexing);
				intent.putExtra("name",name);
				intent.putExtra("phone",phone);
				intent.putExtra("driver",driver);
				intent.putExtra("cardPath",cardPath);
				intent.putExtra("type",type);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("driveModle", testDriveModle);
				intent.putExtra("bundle", mBundle);
				startActivity(intent);
			}
		});

		footerView.findViewById(R.id.huifu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetDataList();
			}
		});
		tv_man.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching voice only swaps the prefix and button styles; no stop is sent, so the
				// new prefix applies from the next play request.
				sex = "man";
				prefix = "b_";
				tv_man.setTextColor(getResources().getColor(R.color.white));
				tv_man.setBackground(getResources().getDrawable(R.drawable.shape_left_radio_select));
				tv_woman.setTextColor(getResources().getColor(R.color.item_nomar));
				tv_woman.setBackground(getResources().getDrawable(R.drawable.shape_right_radio_normal));
				adapter.notifyDataSetChanged();
			}
		});
		tv_woman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex = "woman";
				prefix = "g_";
				tv_man.setTextColor(getResources().getColor(R.color.item_nomar));
				tv_man.setBackground(getResources().getDrawable(R.drawable.shape_left_radio_normal));
				tv_woman.setTextColor(getResources().getColor(R.color.white));
				tv_woman.setBackground(getResources().getDrawable(R.drawable.shape_right_radio_select));
				adapter.notifyDataSetChanged();
			}
		});
		recyclerView.addFooterView(footerView);
		recyclerView.addHeaderView(headerView);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.view_background_dark)));
		recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
		// Rows must exist before the adapter is attached below, since getItemCount reads
		// voiceModleList.
		voiceModleList = createDataList();
		recyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener);// 监听拖拽和侧滑删除，更改Item的状态。
		recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() { // 菜单点击监听。
			@Override
			public void onItemClick(SwipeMenuBridge menuBridge) {
				int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
				// Removes the title from both the sounds string and the rows; with a duplicate
				// title, List.remove(Object) drops only its first match in the string list.
				List<String> list = StringUtil.getListByString(driveLineBean.getSounds(),";;");
				if(list.contains(voiceModleList.get(position).title))
					list.remove(voiceModleList.get(position).title);
				voiceModleList.remove(position);
				driveLineBean.setSounds(StringUtil.splitByString(list,";;"));
				adapter.notifyItemRemoved(position);// 删除操作。
				// Deleting stops playback and clears all playing flags in place; this callback
				// issues no full redraw, only the notifyItemRemoved above.
				VedioService.getInstance().stop(new VedioService.StopListner() {
					@Override
					public void onStop(int code) {
						isPlay = false;
						List<Boolean> booleans = new ArrayList<>();
						for(int i = 0;i < voiceModleList.size(); i++){
							booleans.add(false);
						}

						voiceModleList = createDataList(booleans);
						shunxubofang.setText("顺序播放");
					}
				});
			}
		});
		recyclerView.setLongPressDragEnabled(true); // 长按拖拽。
		adapter = new GroupAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.setOnItemMoveListener(new OnItemMoveListener() {// Item拖拽的监听。
			@Override
			public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
				// Returning false rejects a move between a heading and a prompt, so headings swap
				// only with headings and prompts only with prompts.
				if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {// 不同Group不可以拖拽。
					return false;
				}

				// Adapter positions count the header view, so the header count is subtracted to
				// get list indexes; with one header, adapter position 3 is list index 2.
				int fromPosition = srcHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();
				int toPosition = targetHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();

				// 两个Item交互位置：
				Collections.swap(voiceModleList, fromPosition, toPosition);
				// The same swap is applied to the split sounds string so the saved order matches
				// the rows.
				List<String> list = StringUtil.getListByString(driveLineBean.getSounds(),";;");
				Collections.swap(list, fromPosition, toPosition);
				driveLineBean.setSounds(StringUtil.splitByString(list,";;"));
				adapter.notifyItemMoved(fromPosition, toPosition);
				VedioService.getInstance().stop(new VedioService.StopListner() {
					@Override
					public void onStop(int code) {
						isPlay = false;
						List<Boolean> booleans = new ArrayList<>();
						for(int i = 0;i < voiceModleList.size(); i++){
							booleans.add(false);
						}

						voiceModleList = createDataList(booleans);
						shunxubofang.setText("顺序播放");
					}
				});

				// true tells the swipe library the move was accepted.
				return true;
			}

			@Override
			public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

			}
		});
	}

	@Override
	public void setData() {

	}

	@Override
	public void loadData() {
	}

	@Override
	public void onClick(View v) {


	}


	@Override
	@Subscribe
	public void onEventMainThread(String event) {

	}


	/**
	 * The view type is the layout resource id itself, so onCreateViewHolder can inflate viewType
	 * directly, and the swipe menu creator checks the same id.
	 */
	private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		// 组类型。 Group ViewType.
		static final int GROUP_ITEM_TYPE = R.layout.item_vedio_parente;

		// 组下的子项类型。 Group child ViewType.
		static final int CHILD_ITEM_TYPE = R.layout.item_vedio;

		@Override
		public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType ) {
			View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
			if (viewType == GROUP_ITEM_TYPE) {
				return new GroupViewHolder(view);
			} else {
				return new ChildViewHolder(view);
			}
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position ) {
			if (holder.getItemViewType() == GROUP_ITEM_TYPE) {

				GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
				groupViewHolder.textView.setText(voiceModleList.get(position).title);

			} else {
				ChildViewHolder childViewHolder = (ChildViewHolder) holder;
				childViewHolder.textView.setText(voiceModleList.get(position).title);
				// The icon shows the row's isPlay flag, which setPlay and resetPlay change before
				// each full redraw.
				if(voiceModleList.get(position).isPlay){
					childViewHolder.imageView.setImageResource(R.mipmap.sound_play);
				}
				else
					childViewHolder.imageView.setImageResource(R.mipmap.sound);
				childViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The row's current position: a drag or delete moves rows without binding
						// them again. Tapping a playing row stops it, and tapping any other row
						// starts that prompt.
						final int position = holder.getAdapterPosition() - recyclerView.getHeaderItemCount();
						if(!voiceModleList.get(position).isPlay){
							// The play callback highlights the tapped row; the stop callback
							// clears every flag.
							VedioService.getInstance().getVideo(prefix + voiceModleList.get(position).title, new VedioService.PlayListner() {
								@Override
								public void onPlay(int code) {
									setPlay(position);
								}
							}, new VedioService.StopListner() {
								@Override
								public void onStop(int code) {
									resetPlay();
								}
							});
						}else{
								VedioService.getInstance().stop(new VedioService.StopListner() {
									@Override
									public void onStop(int code) {
										resetPlay();
									}
								});
						}
					}
				});
			}
		}

		@Override
		public int getItemViewType(int position) {
			// The isLable flag set by createDataList picks the heading layout.
			if (voiceModleList.get(position).isLable) {
				return GROUP_ITEM_TYPE;
			} else {
				return CHILD_ITEM_TYPE;
			}
		}

		@Override
		public int getItemCount() {
			return voiceModleList.size();
		}
	}


	class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout linearLayout;
        ImageView imageView;
		public ChildViewHolder(View itemView) {
			super(itemView);
			textView = itemView.findViewById(R.id.text_vedio);
			imageView = itemView.findViewById(R.id.img_vedio);
			linearLayout = itemView.findViewById(R.id.lin_vedio);
		}
	}

	class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
		public GroupViewHolder(View itemView) {
			super(itemView);
			textView = itemView.findViewById(R.id.vedio_parente);
		}
	}


	private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

			// Only prompt rows get a delete button on the right; heading rows show no swipe menu.
			if (viewType == R.layout.item_vedio) {
				int width = getResources().getDimensionPixelSize(R.dimen.dp70);
				SwipeMenuItem deleteItem = new SwipeMenuItem(TestDrivingDetailActivity.this)
						.setBackgroundColor(getResources().getColor(R.color.rad))
						.setText("删除") // 文字，还可以设置文字颜色，大小等。。
						.setTextColor(Color.WHITE)
						.setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
			}
		}

	};

	/**
	 * Rebuilds the rows from the sounds string, none playing; a title containing either of the two
	 * heading markers becomes a heading row.
	 */
	protected List<VoiceModle> createDataList(){
		List<VoiceModle> voiceModleList = new ArrayList<>();
		List<String> list = StringUtil.getListByString(driveLineBean.getSounds(),";;");
		for(int i = 0 ; i < list.size(); i++){
			VoiceModle vm = new VoiceModle();
			vm.title = list.get(i);
			vm.isPlay = false;
			if(list.get(i).contains("试驾环节") || list.get(i).contains("福特派") )
				vm.isLable = true;
			voiceModleList.add(vm);
		}
		return voiceModleList;
	}

	/**
	 * Builds no new list: it sets isPlay on the current rows in place and returns the same list
	 * object, so inputlist must not be longer than voiceModleList; [false,true,false] marks only
	 * row 1 as playing.
	 */
	protected List<VoiceModle> createDataList(List<Boolean> inputlist){
		List<VoiceModle> voiceModleList = this.voiceModleList;

		for(int i = 0 ; i < inputlist.size(); i++){

			voiceModleList.get(i).isPlay = inputlist.get(i);
		}

		return voiceModleList;
	}

	/**
	 * Stops playback first, and only in the stop callback replaces the sounds string with a fixed
	 * default order of fourteen titles, two headings and twelve prompts, then rebuilds all rows.
	 */
	private void resetDataList(){
		VedioService.getInstance().stop(new VedioService.StopListner() {
			@Override
			public void onStop(int code) {
				isPlay = false;
				resetPlay();
				shunxubofang.setText("顺序播放");
				List<String> inputVoiceModleList =  new ArrayList<>();
				inputVoiceModleList.add("试驾环节");
				inputVoiceModleList.add("1欢迎");
				inputVoiceModleList.add("2安全提示");
				inputVoiceModleList.add("3温柔起步");
				inputVoiceModleList.add("4中段加速");
				inputVoiceModleList.add("5过弯");
				inputVoiceModleList.add("6高速并线");
				inputVoiceModleList.add("7过颠簸路面");
				inputVoiceModleList.add("8紧急制动");
				inputVoiceModleList.add("9隔音效果");
				inputVoiceModleList.add("福特派");
				inputVoiceModleList.add("10远程启动");
				inputVoiceModleList.add("11实时寻车");
				inputVoiceModleList.add("12车辆信息查询");
				driveLineBean.setSounds(StringUtil.splitByString(inputVoiceModleList,";;"));
				voiceModleList = createDataList();
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Marks only the row at position as playing, so position 2 of five rows gives
	 * [false,false,true,false,false], and an out-of-range position marks none. It also posts the
	 * sex string, which this screen's own onEventMainThread(String) receives and ignores.
	 */
	private void setPlay(int position){

			List<Boolean> list  = new ArrayList<>();
			for(int index =0 ; index < voiceModleList.size(); index++){
				if(position == index )
					list.add(true);
				else
					list.add(false);
			}
			voiceModleList = createDataList(list);
			EventBus.getDefault().post(sex);
			adapter.notifyDataSetChanged();


	}

	/**
	 * Clears the sequence flag and every row flag, then redraws; the service's stop callbacks call
	 * it.
	 */
	private void resetPlay(){
		isPlay = false;

		List<Boolean> list  = new ArrayList<>();
		for(int index =0 ; index < voiceModleList.size(); index++){
			list.add(false);
		}
		voiceModleList = createDataList(list);
		adapter.notifyDataSetChanged();

	}
	@Override
	protected void onDestroy() {
		// Unregistering waits for the stop callback, so this screen can still receive String
		// events until the service reports the stop.
		VedioService.getInstance().stop(new VedioService.StopListner() {
			@Override
			public void onStop(int code) {
				resetPlay();
				if (EventBus.getDefault().isRegistered(TestDrivingDetailActivity.this)) {
					EventBus.getDefault().unregister(TestDrivingDetailActivity.this);
				}
			}
		});
		// Posted with zero delay, so the save runs on a later main-loop turn, after onDestroy
		// returns. It writes driveLineBean, with its edited order and deletions, back by
		// drive_Line_Bean_Id and then posts "updateDriveLineBean"; a SQLiteException skips that
		// post.
		new Handler().postDelayed(new Runnable() {
			public void run() {
					try{
						DatabaseHelper.getInstance().updateData("drive_Line_Bean_Id",driveLineBean.getDriveLineBeanId(),driveLineBean);
						EventBus.getDefault().post("updateDriveLineBean");
					}catch (SQLiteException e){

					}
			}
		}, 0);
		super.onDestroy();
	}



}
