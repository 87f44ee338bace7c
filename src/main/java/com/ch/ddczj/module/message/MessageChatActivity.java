/*
 * Shows one IM conversation and sends text into it. initViews reads the peer name, wires an
 * adapter that starts with an empty list, and hooks up the send button. onPostCreate pulls every
 * message of that conversation from the IM client's chat manager into the adapter and scrolls to
 * the last one; it uses the adapter and the list, so it must run after initViews. Each send calls
 * onPostCreate again, so the list is rebuilt from the client rather than appended locally.
 */
package com.ch.ddczj.module.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;

/**
 * 单聊页面: the conversation with the "userId" extra (the peer's IM name), its messages and sending
 * a text.
 */
public class MessageChatActivity extends BaseActivity {
    String userId;
    RecyclerView mRvMessages;
    EditText mEtContent;
    BaseRecyclerAdapter<EMMessage> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_chat;
    }

    @Override
    public void initViews() {
        userId = getIntent().getStringExtra("userId");
        setTitle(R.string.message_chat);
        mRvMessages = (RecyclerView) findViewById(R.id.rv_messages);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mRvMessages.setLayoutManager(new LinearLayoutManager(this));
        mRvMessages.setAdapter(adapter = new BaseRecyclerAdapter<EMMessage>(this, R.layout.adapter_message_chat_item, new ArrayList<EMMessage>()) {
            @Override
            public void bindItemView(BaseViewHolder holder, EMMessage item, int position) {
                // A message counts as the user's own whenever its sender is not the peer, so it is
                // right-aligned on the primary colour; the peer's messages sit on the left on
                // white.
                boolean mine = !userId.equals(item.getFrom());
                // The body is cast straight to a text body, so every message in this conversation
                // must be a text message for binding to succeed.
                holder.setText(R.id.tv_content, ((EMTextMessageBody) item.getBody()).getMessage());
                holder.findViewCached(R.id.tv_content).setBackgroundResource(mine ? R.color.colorPrimary : R.color.color_ffffff);
                ((LinearLayout) holder.getItemView()).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty and is refused with the
                // hint toast.
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.message_chat_hint);
                    return;
                }
                // The message is addressed to the peer name from the extra and handed to the IM
                // client; this code sets no callback for the outcome.
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, userId));
                mEtContent.setText("");
                onPostCreate();
            }
        });
    }

    @Override
    protected void onPostCreate() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // When the client has no conversation for this peer, null goes to the adapter instead of a
        // list.
        adapter.setItems(conversation == null ? null : conversation.getAllMessages());
        mRvMessages.scrollToPosition(adapter.getItemCount() - 1);
    }
}
