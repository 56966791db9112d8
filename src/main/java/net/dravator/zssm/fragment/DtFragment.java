/*
 * Shows a live audio screen with a program schedule list, the current program and station name, a
 * clock label and a play button with a seek bar. onCreateView binds the views, and
 * onActivityCreated then calls init. init wires AudioPlayerHelper callbacks that lock the play
 * button and show a loading layout while a URL opens. It also starts a DtAction fetch whose result
 * fills the schedule and hands the stream URL to the helper together with the LivePlayer view.
 * onResume and onPause start and stop a self-reposting clock handler and forward to the helper,
 * and key events reach the helper only through onkeyDown.
 */
package net.dravator.zssm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.xhmm.livePlayer.LivePlayer;

import java.util.List;

import net.dravator.zssm.action.DtAction;
import net.dravator.zssm.adapter.DtAdapter;
import net.dravator.zssm.entity.DtEntity;
import net.dravator.zssm.entity.DtItemEntity;
import net.dravator.zsyh.action.BaseAction;
import net.dravator.zsyh.activity.R;
import net.dravator.zsyh.application.UIApplication;
import net.dravator.zsyh.common.SimpleDate;
import net.dravator.zsyh.fragment.BaseFragment;
import net.dravator.zsyh.help.AudioPlayerHelper;

public class DtFragment extends BaseFragment implements View.OnClickListener {

    private ListView listView;

    private DtAdapter dtAdapter;

    private LivePlayer livePlayer;

    private TextView tvPlayerTime;

    private TextView tvProgramName;

    private TextView tvCurrDate;

    private TextView tvDtName;

    private ImageButton ibtnPlayer;

    private SeekBar videoSeekbar;

    private AudioPlayerHelper audioPlayerHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes in dt_layout
        // are not applied against the container.
        View view = inflater.inflate(R.layout.dt_layout, null);
        // The list's ID comes from the net.dravator.zssm.share R class, while every other view ID
        // here comes from net.dravator.zsyh.activity.R.
        listView = (ListView) view.findViewById(net.dravator.zssm.share.R.id.listView);
        livePlayer = (LivePlayer) view.findViewById(R.id.livePlayer);
        llAudioLoadLayout = (LinearLayout) view
                .findViewById(R.id.llAudioLoadLayout);
        listView.setDivider(null);
        tvPlayerTime = (TextView) view.findViewById(R.id.tvPlayerTime);
        tvProgramName = (TextView) view.findViewById(R.id.tvProgramName);
        tvCurrDate = (TextView) view.findViewById(R.id.tvCurrDate);
        // The date label is set only when the view is created, so it changes only when the view is
        // rebuilt.
        tvCurrDate.setText("今天 " + SimpleDate.getCurrentMonthDay());
        tvDtName = (TextView) view.findViewById(R.id.tvDtName);
        ibtnPlayer = (ImageButton) view.findViewById(R.id.ibtnPlayer);
        ibtnPlayer.setOnClickListener(this);
        videoSeekbar = (SeekBar) view.findViewById(R.id.videoSeekbar);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Read by timeHandler. It is true between onResume and onPause, and once it is false the next
     * message is dropped without reposting.
     */
    private boolean isRefreshTime = false;

    @Override
    public void onResume() {
        super.onResume();
        isRefreshTime = true;
        // Starts the clock at once. Each handled message then reposts itself 10000 ms later while
        // the flag stays true.
        timeHandler.sendEmptyMessage(0);
        audioPlayerHelper.onResume();
    }

    private LinearLayout llAudioLoadLayout;

    /**
     * Uses views found in onCreateView, so it must run after that method; here it is called from
     * onActivityCreated.
     */
    public void init() {
        audioPlayerHelper = new AudioPlayerHelper(getActivity());
        audioPlayerHelper
                .setPlayeringCallBack(new AudioPlayerHelper.IPlayeringCallBack() {

                    // Between OpenUrl and player the button ignores clicks and the loading layout
                    // stays visible.
                    @Override
                    public void player() {
                        ibtnPlayer.setClickable(true);
                        llAudioLoadLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void OpenUrl() {
                        ibtnPlayer.setClickable(false);
                        llAudioLoadLayout.setVisibility(View.VISIBLE);
                    }
                });
        audioPlayerHelper.setVideoSeekBar(videoSeekbar);
        // Rows use dt_program_item_layout, bound to DtItemEntity and its fields named startTime,
        // endTime and title.
        dtAdapter = new DtAdapter(getActivity(),
                R.layout.dt_program_item_layout, new int[] {
                        R.id.tvStartTime, R.id.tvEndTime,
                        R.id.tvtvProgramName, R.id.llDtItemLayout }, DtItemEntity.class,
                new String[] {
                        "startTime", "endTime", "title" });
        listView.setAdapter(dtAdapter);
        // Declared final so the anonymous listeners below can read its results after the task
        // runs.
        final DtAction dtAction = new DtAction(getActivity());
        dtAction.setUpdateProgram(new DtAction.IUpdateProgram() {

            @Override
            public void update(String program) {
                tvProgramName.setText(program);
                List<DtItemEntity> arrayList = dtAction.getArrayList();
                if (arrayList != null && arrayList.size() > 0) {
                    dtAdapter.clear();
                    dtAdapter.addAll(arrayList, true);
                }
            }
        });
        dtAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // getData returns Object and is cast to DtEntity. A null result leaves the
                // schedule, labels and player untouched.
                Object object = dtAction.getData();
                if (object != null) {
                    DtEntity dtEntity = (DtEntity) object;
                    if (dtEntity != null) {
                        List<DtItemEntity> arrayList = dtEntity.getBill();
                        if (arrayList != null && arrayList.size() > 0) {
                            // Unlike update, nothing is cleared first. The first entry's title
                            // becomes the current program name.
                            dtAdapter.addAll(arrayList, true);
                            tvProgramName.setText(arrayList.get(0).getTitle());
                        }
                        tvDtName.setText(dtEntity.getTitle());
                        String playerUrl = dtEntity.getUrl();
                        // The stream URL from the same response is given to the helper along with
                        // the LivePlayer view from the layout.
                        audioPlayerHelper.initLivePlayer(livePlayer, playerUrl);

                    }
                }
            }
        });
        // Without a network no fetch runs and only the alert is shown. The helper still exists, so
        // onResume and onPause can call it.
        if (UIApplication.application.isHasNetWork()) {
            dtAction.execute(true);
        } else {
            alertView.show(R.drawable.network_error,
                    R.string.network_error);
        }
    }
    
    // Refreshes the clock label every 10 seconds while the fragment is resumed
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the flag is false the message is dropped without reposting, which ends the
            // cycle.
            if (isRefreshTime) {
                String time = SimpleDate.getCurrentHourMinute();
                tvPlayerTime.setText(time);
                sendEmptyMessageDelayed(0, 10000);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        isRefreshTime = false;
        audioPlayerHelper.onPause();
        // On pause the button always goes back to the dt_player_click background, whatever state
        // it was in.
        ibtnPlayer.setBackgroundResource(R.xml.dt_player_click);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtnPlayer:
                // The background follows audioPlayerHelper.playing(): dt_pause_click when it
                // returns true, dt_player_click otherwise.
                if (audioPlayerHelper.playing()) {
                    ibtnPlayer.setBackgroundResource(R.xml.dt_pause_click);
                } else {
                    ibtnPlayer.setBackgroundResource(R.xml.dt_player_click);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This is not a framework override (note the lowercase k), so the host must call it. It
     * returns whatever the helper's onKeyDown returns.
     */
    public boolean onkeyDown(int keycode, KeyEvent event) {
        return audioPlayerHelper.onKeyDown(keycode, event);
    }
}
