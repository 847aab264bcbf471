/*
 * Runs a four-slot quiz screen. After login, postDate fetches the user's tests and marks each one
 * as open or locked in a gallery, and testTopic loads the questions of every open test into the
 * question list for its slot. Tapping a slot opens showTextQuestionDialog, which chains one dialog
 * per question, keeping the 1-based question number in i and the score in j. On the last answer,
 * postResultDate sends the score and shows the returned text in the shared result dialog. Sharing
 * that result to the Wechat platform through ShareSDK calls back onComplete, whose testShare
 * request unlocks a test and reloads everything through postDate.
 */
package com.briralor.ui.indexactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.TestImageAdapter;
import com.briralor.app.App;
import com.briralor.bean.MyTestResultListbean;
import com.briralor.bean.MyTestbean;
import com.briralor.bean.SaveUserTestbean;
import com.briralor.bean.TestSharebean;
import com.briralor.bean.TestTopicResultListbean;
import com.briralor.bean.TestTopicbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 测试
 */
public class TestActivity extends BaseActivity implements OnItemSelectedListener, OnItemClickListener, PlatformActionListener, OnClickListener {
    /**
     * Result dialog reused by showTextResultDialog and dismissed by onComplete and onDestroy;
     * question dialogs use their own local instances instead.
     */
    private AlertDialog build = null;
    /**
     * 1-based number of the question being shown; the answer handlers advance it, and it goes back
     * to 1 when a quiz ends, when it is closed, or when testShare runs.
     */
    private int i = 1;
    /**
     * Score sent with the result as a decimal string. A "yes" answer adds 2; it is cleared when a
     * quiz is closed, sent or shared.
     */
    private int j = 0;
    /**
     * Concatenated "id=type;" entries of every topic fetched by testTopic, sent in full with each
     * result.
     */
    private String topic_data = "";
    /**
     * Holds each "id=type;" entry as its own item; only its newest item is read, to extend
     * topic_data.
     */
    private List<String> topicDataList;
    /**
     * True until the first test list is shown; it decides whether test_id is the first listed test
     * or the id from an unlock, and whether the unlock toast appears.
     */
    private boolean firstLoad = true;
    /**
     * Per test in list order, true when its state is 0 or 1 and false when it is -1.
     */
    private List<Boolean> boolList;
    private String topic_name;
    /**
     * Question texts for gallery positions 0 to 3, one list each, filled by testTopic and read at
     * index i - 1 by the answer handlers; the last three lists are created only after login.
     */
    private List<String> questionList;
    private List<String> questionList2;
    private List<String> questionList3;
    private List<String> questionList4;
    /**
     * Test ids in the order the server lists them; the gallery position is the index used when a
     * result is saved.
     */
    private List<String> testIdList;
    /**
     * Server state of each test, parallel to testIdList.
     */
    private List<Integer> stateList;
    private String request_id;
    /**
     * Id passed to testShare after a successful share: the first listed test on the first load,
     * then the id returned by the last unlock.
     */
    private String test_id;
    private int state;
    private int state2;
    private int state3;
    private int state4;
    /**
     * Drawable per gallery slot, sized for four tests; filled in postDate before a new adapter is
     * built from it.
     */
    int[] image;
    TestImageAdapter tia;
    Gallery gallery;
    ImageButton back;
    // 当前是第几个测评；
    int mposition;
    // Index of the indicator point lit by the last call to textPointRun.
    private int pointPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShareSDK.initSDK(TestActivity.this);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.text_main);

        questionList = new ArrayList<String>();
        testIdList = new ArrayList<String>();
        stateList = new ArrayList<Integer>();
        boolList = new ArrayList<Boolean>();

        gallery = (Gallery) findViewById(R.id.text_main_gallery);
        back = (ImageButton) findViewById(R.id.text_top_img);
        // The single result dialog is created once here and only shown later by
        // showTextResultDialog.
        build = new AlertDialog.Builder(this).create();
        back.setOnClickListener(this);
        gallery.setOnItemSelectedListener(this);// 设置选择事件
        gallery.setOnItemClickListener(this);

        // Without login nothing is loaded, so the gallery gets no adapter and stays empty.
        if (BaseConstants.IS_LONGIN) {

            questionList2 = new ArrayList<String>();
            questionList3 = new ArrayList<String>();
            questionList4 = new ArrayList<String>();
            topicDataList = new ArrayList<String>();

            // The request id comes from the app-wide temp map and goes with the test list, result
            // and share requests.
            request_id = App.getApp().getTempDataMap().get("request_id");

            // The empty id is ignored on this first load, because firstLoad makes postDate take
            // the first test's id.
            postDate(TestActivity.this, "");

        } else {
            showToast("用户没登录");
        }

    }

    /**
     * 测评；
     */
    @Override

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Highlights the centred item in the adapter, then moves the indicator dot to the same
        // index.
        tia.setSelectItem(position);

        textPointRun(position);


    }


    public void onNothingSelected(AdapterView<?> parent) {

    }

    // 测评1底部小圆；
    public void textPointRun(int id) {

        // This starts at the point lit by the previous call. A higher id takes the first branch,
        // a lower id the ">" branch, and the last branch runs only for id 0.
        int position = pointPosition;
        // View ids of the four indicator dots, in gallery order.
        int[] imagePoint = new int[]{R.id.text_run_point1, R.id.text_run_point2, R.id.text_run_point3, R.id.text_run_point4};
        // Example: id 2 lights point 3 and clears the point lit before. The id must be 0 to 3,
        // or the array index fails.
        if (position < id) {
            ImageView ivPoint1 = (ImageView) findViewById(imagePoint[id]);
            ivPoint1.setImageResource(R.drawable.text_point_run);
            Log.d("<", "<");
            ImageView ivPoint3 = (ImageView) findViewById(imagePoint[position]);
            ivPoint3.setImageResource(R.drawable.text_point_bg);

            position = id;
        }
        // Example: going from point 2 to id 0 lights the dot at index 0, clears the one at index 2
        // and sets position to 0, so the check below runs too and sets the same image again.
        if (position > id) {
            ImageView ivPoint1 = (ImageView) findViewById(imagePoint[id]);
            ivPoint1.setImageResource(R.drawable.text_point_run);
            Log.d(">", ">");
            ImageView ivPoint2 = (ImageView) findViewById(imagePoint[position]);
            ivPoint2.setImageResource(R.drawable.text_point_bg);
            position = id;
        }
        if (position == 0) {
            ImageView ivPoint1 = (ImageView) findViewById(imagePoint[id]);
            ivPoint1.setImageResource(R.drawable.text_point_run);
            Log.d("=", "=");

        }
        // Remembers the lit point so the next call clears it.
        pointPosition = position;


    }

    /**
     * 返回
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.text_top_img:

            // Closes the screen; the result dialog is dismissed in onDestroy.
            finish();
            break;

        default:
            break;
        }

    }

    /**
     * 测试一进行测试；
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only logged-in users can start a quiz, since questionList2 to questionList4 exist only
        // after login.
        if (BaseConstants.IS_LONGIN) {
            switch (position) {
            case 0:
                // An empty list at slot 0 means its topics have not been loaded, and the tap does
                // nothing; slots 1 to 3 show the unlock hint instead, since a locked test never
                // gets its topics fetched.
                if (questionList.size() > 0) {
                    // The title says question 1 because i is 1 whenever no quiz is running:
                    // closing, finishing and testShare all reset it.
                    showTextQuestionDialog("测试题1", questionList.get(0), position);

                }
                break;
            case 1:// 测试二；
                if (questionList2.size() > 0) {
                    showTextQuestionDialog("测试题1", questionList2.get(0), position);
                } else {
                    showToast("做完前面的题目后解锁");
                }
                break;
            case 2:// 测试三；
                if (questionList3.size() > 0) {
                    showTextQuestionDialog("测试题1", questionList3.get(0), position);
                } else {
                    showToast("做完前面的题目后解锁");
                }
                break;
            case 3:// 测试四；
                if (questionList4.size() > 0) {
                    showTextQuestionDialog("测试题1", questionList4.get(0), position);
                } else {
                    showToast("做完前面的题目后解锁");
                }
                break;
            default:
                break;
            }
        }
    }

    // 测试结果
    public void showTextResultDialog(String content, final int position) {

        // show() comes before setContentView because an AlertDialog installs its own layout when
        // first shown, which would replace views set earlier.
        build.show();
        Window window = build.getWindow();
        window.setContentView(R.layout.test_result);
        ImageButton close = (ImageButton) window.findViewById(R.id.text_result_dialog_close);
        TextView test_result = (TextView) window.findViewById(R.id.test_result);
        ImageButton share2webchat = (ImageButton) window.findViewById(R.id.text_question1_share_imgbuton);

        test_result.setText(content);


        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                build.dismiss();
                // Records which test the shown result belongs to.
                mposition = position;

            }
        });

        share2webchat.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog stays open while sharing; onComplete closes it once the share
                // succeeds.
                showShare();
                mposition = position;

            }
        });

    }


    // 微信分享；
    private void showShare() {
        // Shares a webpage card to the Wechat platform; this activity is the listener, so
        // onComplete, onCancel and onError report the outcome.
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setTitle("示例商城");
        sp.setText("示例商城宝宝发育测评，马上更深入了解你家宝宝！");
        sp.setImageUrl("http://img.shop.example/manager-portal/images/addproduct.png");
        sp.setUrl("http://www.shop.example");
        sp.setShareType(Platform.SHARE_WEBPAGE);


        Platform platform2 = ShareSDK.getPlatform(Wechat.NAME);
        platform2.setPlatformActionListener(this);


        platform2.share(sp);
    }

    /**
     * 结果
     *
     * @param score
     */
    private void postResultDate(String score, final int postiton) {
        // The score already travels as the string argument, so j is cleared first for the next
        // quiz.
        j = 0;
        showProgressDialog("计算结果中...");
        // Sends the id of the test at postiton and the whole topic_data with the score. On error
        // the spinner is hidden and a message shown.
        CommonPost.saveUserTest(TestActivity.this, request_id, testIdList.get(postiton), topic_data, score, new RequestListener() {

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();

                // The returned result text is shown as is, tied to the same gallery position for
                // the share step.
                SaveUserTestbean saveUserTestbean = JSON.parseObject(response, SaveUserTestbean.class);


                showTextResultDialog(saveUserTestbean.getResult(), postiton);

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                showToast("网络出错，请稍后再试！");


            }

        });

    }

    // 测试题目
    public void showTextQuestionDialog(String title, String content, final int position) {
        // Each question gets a new local dialog, which hides the result dialog field of the same
        // name; answering closes it before the next one opens.
        final AlertDialog build = new AlertDialog.Builder(this).create();
        build.show();
        Window window = build.getWindow();
        window.setContentView(R.layout.test_question);
        // Not cancelable, so back or an outside tap cannot end it; only yes, no or close do.
        build.setCancelable(false);
        TextView text_question1_content_txt = (TextView) window.findViewById(R.id.text_question1_content_txt);
        TextView text_question1_title_tv = (TextView) window.findViewById(R.id.text_question1_title_tv);
        text_question1_title_tv.setText(title);
        text_question1_content_txt.setText(content);
        ImageButton close = (ImageButton) window.findViewById(R.id.text_question_close);
        RadioButton yes = (RadioButton) window.findViewById(R.id.text_question1_yes);
        RadioButton no = (RadioButton) window.findViewById(R.id.text_question1_no);


        // Yes adds 2 to the score and moves to the next question. Example with three questions
        // answered yes, no, yes: i goes 2, 3, 4 and j goes 2, 2, 4; at i = 4, past the size of 3,
        // score "4" is posted and i returns to 1.
        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                build.cancel();
                // i is advanced before the check, so the next question sits at index i - 1.
                i++;

                j += 2;
                if (BaseConstants.IS_LONGIN) {
                    switch (position) {
                    case 0:
                        // position is passed along to each chained dialog, so every answer reads
                        // from the list of the test that was opened.
                        if (questionList.size() > 0) {
                            System.out.println("jjj====" + j);
                            if (i <= questionList.size()) {
                                showTextQuestionDialog("测试题" + i, questionList.get(i - 1), position);

                            } else {
                                // Built before postResultDate clears j.
                                String score = j + "";
                                i = 1;

                                postResultDate(score, position);
                            }
                        }
                        break;
                    case 1:// 测试二；
                        if (questionList2.size() > 0) {
                            System.out.println("jjj====" + j);
                            if (i <= questionList2.size()) {
                                showTextQuestionDialog("测试题" + i, questionList2.get(i - 1), position);

                            } else {
                                String score = j + "";
                                i = 1;

                                postResultDate(score, position);
                            }
                        }
                        break;
                    case 2:// 测试三；
                        if (questionList3.size() > 0) {
                            System.out.println("jjj====" + j);
                            if (i <= questionList3.size()) {
                                showTextQuestionDialog("测试题" + i, questionList3.get(i - 1), position);

                            } else {
                                String score = j + "";
                                i = 1;

                                postResultDate(score, position);
                            }
                        }
                        break;
                    case 3:// 测试四；
                        if (questionList4.size() > 0) {
                            System.out.println("jjj====" + j);
                            if (i <= questionList4.size()) {
                                showTextQuestionDialog("测试题" + i, questionList4.get(i - 1), position);

                            } else {
                                String score = j + "";
                                i = 1;

                                postResultDate(score, position);
                            }
                        }
                        break;
                    default:
                        break;
                    }

                } else {
                    showToast("请登录！");
                }

            }
        });

        // No adds nothing to j; otherwise it advances and finishes the same way as yes.
        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                build.cancel();
                i++;
                if (BaseConstants.IS_LONGIN) {
                    if (BaseConstants.IS_LONGIN) {
                        switch (position) {
                        case 0:// 测试一
                            System.out.println("jjj222====" + j);
                            if (i <= questionList.size()) {
                                showTextQuestionDialog("测试题" + i, questionList.get(i - 1), position);

                            } else {
                                i = 1;
                                String score = j + "";
                                postResultDate(score, position);
                            }
                            break;
                        case 1:// 测试二
                            System.out.println("jjj222====" + j);
                            if (i <= questionList2.size()) {
                                showTextQuestionDialog("测试题" + i, questionList2.get(i - 1), position);

                            } else {
                                i = 1;
                                String score = j + "";
                                postResultDate(score, position);
                            }
                            break;
                        case 2:// 测试三
                            System.out.println("jjj222====" + j);
                            if (i <= questionList3.size()) {
                                showTextQuestionDialog("测试题" + i, questionList3.get(i - 1), position);

                            } else {
                                i = 1;
                                String score = j + "";
                                postResultDate(score, position);
                            }
                            break;
                        case 3:// 测试四
                            System.out.println("jjj222====" + j);
                            if (i <= questionList4.size()) {
                                showTextQuestionDialog("测试题" + i, questionList4.get(i - 1), position);

                            } else {
                                i = 1;
                                String score = j + "";
                                postResultDate(score, position);
                            }
                            break;

                        default:
                            break;
                        }
                    }
                } else {
                    showToast("请登录！");
                }


            }
        });

        // Closing mid-quiz discards progress: both the question number and the score restart, and
        // nothing is sent.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                i = 1;
                build.dismiss();
                j = 0;
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here pairs with onPageEnd in onPause, alongside the
        // session calls.
        MobclickAgent.onPageStart("TestActivity");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TestActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The shared result dialog is dismissed before the activity goes, and the field is
        // cleared.
        build.dismiss();
        build = null;
        super.onDestroy();
    }


    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = MSG_CANCEL_NOTIFY;
        msg.arg2 = action;
        msg.obj = platform;
        // A cancelled share leaves the result dialog open and unlocks nothing.
        showToast("分享被取消！");
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> arg2) {
        // Closes the shared result dialog; the share unlocks the next test.
        build.dismiss();
        // test_id is the one chosen in postDate; i and j are reset inside testShare.
        testShare(test_id);


    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {

        // The failure is printed and shown as a toast; the result dialog stays open with its share
        // button still active.
        t.printStackTrace();

        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        showToast("分享错误！");

    }

    /**
     * Codes written into the what and arg1 fields of the Messages built in onCancel and onError.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    private static final int MSG_TOAST = 1;


    /**
     * 打开子心智；
     *
     * @param context
     * @param ftest_id
     */
    private void postDate(final Context context, final String ftest_id) {


        // Four slots, so the server list must hold at most four tests; a fifth would index past
        // the array.
        image = new int[4];
        String page_num = "1";
        // Asks for the first page with up to 20 entries.
        CommonPost.myTest(context, request_id, page_num, "20", new RequestListener() {

            @Override
            public void onResponse(String response) {
                MyTestbean myTestbean = JSON.parseObject(response, MyTestbean.class);
                System.out.println("response===" + response);
                // A response without "result_list" is ignored silently; only an empty list shows
                // the server message.
                if (response.contains("result_list")) {
                    if (myTestbean.getResult_list().size() > 0) {

                        // On reloads the id comes from the unlock response and becomes the id sent
                        // with the next successful share.
                        if (firstLoad) {
                            test_id = myTestbean.getResult_list().get(0).getId();

                        } else {
                            test_id = ftest_id;
                        }
                        // The parallel lists are rebuilt from scratch each time, so their indexes
                        // match the server order.
                        stateList.clear();
                        testIdList.clear();
                        boolList.clear();

                        for (int i = 0; i < myTestbean.getResult_list().size(); i++) {
                            // -1为锁定
                            stateList.add(myTestbean.getResult_list().get(i).getState());
                            testIdList.add(myTestbean.getResult_list().get(i).getId());


                            // States 0 and 1 both count as open and fetch their questions, and -1
                            // shows the lock; any other value adds nothing to boolList and leaves
                            // the slot's image as 0.
                            if (stateList.get(i) == 0) {
                                boolList.add(true);
                                image[i] = R.drawable.text_no_done1;
                                // Topic requests run side by side, and each reply fills the
                                // question list of slot i when it arrives.
                                testTopic(context, testIdList.get(i), i);
                            } else if (stateList.get(i) == -1) {
                                boolList.add(false);
                                image[i] = R.drawable.text_lock2;
                            } else if (stateList.get(i) == 1) {
                                boolList.add(true);
                                image[i] = R.drawable.text_no_done1;
                                testTopic(context, testIdList.get(i), i);
                            }
                        }

                        if (firstLoad) {

                            tia = new TestImageAdapter(context, image);

                            gallery.setAdapter(tia);
                            firstLoad = false;
                        } else {
                            // A new adapter replaces the old one so the changed images show;
                            // reaching this branch means an unlock succeeded.
                            tia = new TestImageAdapter(context, image);
                            gallery.setAdapter(tia);
                            tia.notifyDataSetChanged();
                            showToast("成功解锁下一关！");
                        }


                    } else {
                        showToast(myTestbean.getRet_msg());

                    }
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("网络出错，请稍后再试！");
            }
        });
    }

    /**
     * 测评题目；
     *
     * @param context
     */
    private void testTopic(Context context, final String test_id, final int position) {
        CommonPost.testTopic(context, test_id, new RequestListener() {

            @Override
            public void onResponse(String response) {
                System.out.println("26、测评题目response==" + response);

                TestTopicbean topicbean = JSON.parseObject(response, TestTopicbean.class);
                // Only a ret_code of "0" counts as success; any other code shows the server
                // message.
                if (topicbean.getRet_code().equals("0")) {// 代表拉取成功；
                    if (response.contains("result_list")) {
                        if (topicbean.getResult_list().size() > 0) {
                            // The slot's list is cleared before refilling, so a reload after an
                            // unlock does not duplicate its questions.
                            switch (position) {
                            case 0:
                                questionList.clear();
                                break;
                            case 1:
                                questionList2.clear();
                                break;
                            case 2:
                                questionList3.clear();
                                break;
                            case 3:
                                questionList4.clear();
                                break;
                            default:
                                break;
                            }

                            for (int i = 0; i < topicbean.getResult_list().size(); i++) {
                                topic_name = topicbean.getResult_list().get(i).getTopic_name();
                                // Example: a topic with id 7 and type 2 yields "7=2;", which is
                                // then appended to topic_data; topic_data is only ever appended
                                // to, so it holds the entries of every test fetched, in arrival
                                // order.
                                topicDataList.add(topicbean.getResult_list().get(i).getId() + "=" + topicbean.getResult_list().get(i).getTopic_type() + ";");
                                switch (position) {
                                case 0:
                                    questionList.add(topic_name);
                                    break;
                                case 1:
                                    questionList2.add(topic_name);
                                    break;
                                case 2:
                                    questionList3.add(topic_name);
                                    break;
                                case 3:
                                    questionList4.add(topic_name);
                                    break;

                                default:
                                    break;
                                }
                                topic_data += topicDataList.get(topicDataList.size() - 1);
                            }
                            System.out.println("topic_data==" + topic_data);


                        }
                    }
                } else {
                    showToast(topicbean.getRet_msg());

                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the slot's list keeps what it had, so tapping the slot
                // may do nothing or show the unlock hint.
                System.out.println("26、测评题目error==" + error);
            }
        });
    }

    /**
     * 分享测评后解锁；
     *
     * @param test_id
     */
    private void testShare(String test_id) {
        // The quiz counters restart before the unlock, whatever the server answers.
        i = 1;
        j = 0;
        CommonPost.testShare(TestActivity.this, request_id, test_id, new RequestListener() {

            @Override
            public void onResponse(String response) {
                System.out.println("28、分享测评后解锁response===" + response);

                TestSharebean sharebean = JSON.parseObject(response, TestSharebean.class);

                if (sharebean.getRet_code().equals("0")) {// 代表解锁成功；


                    // On success the result field is the id that postDate records as the new
                    // test_id.
                    String ftest_id = sharebean.getResult();

                    // Reloading rebuilds the gallery images and the question lists, then shows the
                    // unlock toast.
                    postDate(TestActivity.this, ftest_id);


                } else {

                    showToast("解锁错误！");
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("28、分享测评后解锁error===" + error);
                showToast("网络出错，请稍后再试！");
            }
        });
    }


}
