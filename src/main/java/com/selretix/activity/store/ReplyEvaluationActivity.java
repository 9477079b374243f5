/*
 * Shows one store comment passed in the intent and lets the user either reply to it or submit an
 * appeal against it, depending on the "isReply" extra. onCreate copies the comment's id and store
 * id into fields, fills the header views (product name, text, formatted time, masked phone, star
 * rating) and adds one image view per attached picture to a flow layout. The submit click later
 * uses only those fields and the edit box. It rejects empty text and then sends either a reply
 * request or an appeal request through ApiClient, with ReplyCallback or AppealCallback handling
 * the response.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.FlowLayout;
import com.selretix.net.ApiClient;
import com.selretix.utils.DateUtils2;
import com.selretix.utils.StringUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.CommentList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class ReplyEvaluationActivity extends DetailActivity {
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    /**
     * Copied from the intent's comment in onCreate so the click listener can build its request
     * without holding the whole comment object.
     */
    long commentId;
    long storeId;
    /**
     * getBooleanExtra defaults to false, so an intent without "isReply" opens the screen in appeal
     * mode.
     */
    boolean isReply;

    EditText replyEdit;

    private FlowLayout picLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_evaluation);
        setTitleText("商品评价");

        imageLoader = ConfigManager.imageLoader;
        displayOptions = ToastUtils.getDisplayOptions(R.drawable.ic_loading);

        Intent intent = getIntent();
        isReply = intent.getBooleanExtra("isReply", false);
        // The "commentContent" extra must be present: if it is missing, the cast yields null and
        // the next line throws a NullPointerException.
        CommentList commentContent = (CommentList) intent.getSerializableExtra("commentContent");
        commentId = commentContent.getId();
        storeId = commentContent.getFk_store_id();

        TextView productName = (TextView) findViewById(R.id.tv_product_name);
        TextView contentText = (TextView) findViewById(R.id.evaluation_detail_reply);
        TextView phoneText = (TextView) findViewById(R.id.tv_sender_nmae);
        TextView timeText = (TextView) findViewById(R.id.tv_sender_time);
        TextView appealText = (TextView) findViewById(R.id.tv_appealconuse);
        RatingBar starBar = (RatingBar) findViewById(R.id.rb_starlevel);
        replyEdit = (EditText) findViewById(R.id.edit_replyevaluation);

        productName.setText(commentContent.getProduct_name());
        contentText.setText(commentContent.getComment_cont());
        timeText.setText(DateUtils2.formatDate(commentContent.getCreate_time(), 1));
        phoneText.setText(StringUtils.maskPhone(commentContent.getPhone()));
        starBar.setRating(commentContent.getGrade_level());

        // In appeal mode the label becomes a red "report reason" prompt, and the same edit box
        // then holds the reason instead of a reply.
        if (!isReply) {
            appealText.setText("举报原因：");
            appealText.setTextColor(getResources().getColor(R.color.red));
        }

        picLayout = (FlowLayout) findViewById(R.id.evaluation_detail_pic_list_layout);
        // One MarginLayoutParams instance is shared by every picture view, giving each image 10 px
        // on all four sides because the values are assigned in raw pixels.
        ViewGroup.MarginLayoutParams imgParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.leftMargin = 10;
        imgParams.rightMargin = 10;
        imgParams.topMargin = 10;
        imgParams.bottomMargin = 10;

        // A null or empty picture list leaves the flow layout exactly as the layout file declares
        // it; otherwise existing children are cleared first so only the comment's pictures remain.
        if (commentContent.getPic_lists() != null && commentContent.getPic_lists().size() > 0) {
            picLayout.setVisibility(View.VISIBLE);
            picLayout.removeAllViews();
            for (CommentList.Pictures pictures : commentContent.getPic_lists()) {
                ImageView image = new ImageView(this);
                image.setLayoutParams(imgParams);

                // The image loader fetches each picture URL asynchronously and shows the loading
                // drawable from displayOptions until it arrives.
                imageLoader.displayImage(pictures.pic_list.getComment_pic_rsurl(), image, displayOptions);

                picLayout.addView(image);
            }

        }

        findViewById(R.id.tv_evaluation_detail_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyContent = replyEdit.getText().toString();
                // isEmpty only rejects null or zero-length text; the input is not trimmed, so a
                // reply made of spaces passes this check.
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtils.showToast("请输入回复内容！");
                    return;
                }
                // A reply sends the comment id and reply text, while an appeal sends the store id,
                // the comment id as fk_comment_id and the text as reason.
                if (isReply) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", String.valueOf(commentId));
                    params.put("reply_cont", replyContent);
                    ApiClient.request("selretix.smp.comment.reply",
                        params,
                        ReplyEvaluationActivity.this,
                        new ReplyCallback(ReplyEvaluationActivity.this));
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("store_id", String.valueOf(storeId));
                    params.put("fk_comment_id", String.valueOf(commentId));
                    params.put("reason", replyContent);
                    ApiClient.request("selretix.smp.comment.appeal",
                        params,
                        ReplyEvaluationActivity.this,
                        new AppealCallback(ReplyEvaluationActivity.this));
                }
            }
        });
    }
}
