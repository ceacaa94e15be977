/*
 * Backs a chat ListView with a list of MessageItem objects and picks one of six row layouts from
 * each message's direction and type. getView builds a holder once for each new row and keeps it as
 * the view's tag, then binds by message type. Text goes through emoji replacement, images load
 * from a local file path, and voice rows show a duration with a play click handler. Every row
 * first gets its time, avatar and sender name. Names come from the item, the local user table, an
 * HTTP lookup, or, when ChatActivity.chatType is 2, a circle name fetched through loadCircleName.
 */
package com.tallania.app.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tallania.app.R;
import com.tallania.app.activity.ChatActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.MessageItem;
import com.tallania.app.database.EaseUserDao;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.utils.AppConfigManager;
import com.tallania.app.utils.DateUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ImageLoaderUtil;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.view.GifTextView;
import com.tallania.app.view.NetworkCircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class ChatMessageAdapter extends BaseAdapter {
	public static final Pattern EMOJI_PATTERN = Pattern.compile("");
	Context context;
	/**
	 * The list passed to the constructor is stored as is, so addMessage, addMessages, setMessages
	 * and prependMessages also change the caller's list.
	 */
	private List<MessageItem> messages = null;
	private LayoutInflater inflater;
	UrlCallback listener;
	AppConfigManager cacheManager;

	/**
	 * Circle card names keyed by the second argument of loadCircleName, which is the message
	 * sender; a non-empty entry skips the HTTP request.
	 */
	HashMap<String, String> circleNameCache = new HashMap<String, String>();

	public ChatMessageAdapter(Context context, List<MessageItem> coll) {
		this.context = context;
		messages = coll;
		inflater = LayoutInflater.from(context);

		cacheManager = AppConfigManager.getInstance();

	}

	public void addMessage(MessageItem entity) {

		messages.add(entity);

		notifyDataSetChanged();
	}

	/**
	 * Appends in order, and notifies the list even when the batch is null or empty.
	 */
	public void addMessages(List<MessageItem> entityList) {
		if (entityList != null && entityList.size() > 0) {
			for (int i = 0; i < entityList.size(); i++) {
				messages.add(entityList.get(i));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Clears first, so a null or empty batch leaves the chat empty.
	 */
	public void setMessages(List<MessageItem> entityList) {
		messages.clear();
		addMessages(entityList);
	}

	public void prependMessages(List<MessageItem> entityList) {
		if (entityList != null) {
			if (entityList != null && entityList.size() > 0) {
				// Walking the batch backwards while inserting at index 0 keeps its order:
				// prepending [a, b] to [c] gives [b, c] and then [a, b, c].
				for (int i = entityList.size() - 1; i >= 0; i--) {
					messages.add(0, entityList.get(i));
				}
			}

			notifyDataSetChanged();
		}
	}

	public void setListener(UrlCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {

		return messages.size();
	}

	@Override
	public Object getItem(int position) {

		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Row ids are positions, so they shift whenever messages are prepended.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		BaseChatViewHolder holder = null;

		// A row is inflated only when the list offers no recycled view. The holder built here is
		// stored as the tag and read back on reuse, which works because the list hands back only
		// views of the same view type.
		if (convertView == null && inflater != null) {
			holder = new BaseChatViewHolder();
			switch (type) {
				case 0:
					convertView = inflater.inflate(R.layout.chat_mine_text_message_item, parent, false);
					holder = new TextHolder();
					convertView.setTag((TextHolder) holder);
					initTextViews((TextHolder) holder, convertView);
					break;
				case 1:
					convertView = inflater.inflate(R.layout.chat_mine_image_message_item, parent, false);
					holder = new ChatIconViewHolder();
					convertView.setTag((ChatIconViewHolder) holder);
					initImageViews((ChatIconViewHolder) holder, convertView);
					break;

				case 2:
					convertView = inflater.inflate(R.layout.chat_mine_audio_message_item, parent, false);
					holder = new ChatImageViewHolder();
					convertView.setTag((ChatImageViewHolder) holder);
					initVoiceViews((ChatImageViewHolder) holder, convertView);
					break;
				case 3:
					convertView = inflater.inflate(R.layout.chat_other_text_message_item, parent, false);
					holder = new TextHolder();
					convertView.setTag((TextHolder) holder);
					initTextViews((TextHolder) holder, convertView);
					break;
				case 4:
					convertView = inflater.inflate(R.layout.chat_other_image_message_item, parent, false);
					holder = new ChatIconViewHolder();
					convertView.setTag((ChatIconViewHolder) holder);
					initImageViews((ChatIconViewHolder) holder, convertView);
					break;
				case 5:
					convertView = inflater.inflate(R.layout.chat_other_audio_message_item, parent, false);
					holder = new ChatImageViewHolder();
					convertView.setTag((ChatImageViewHolder) holder);
					initVoiceViews((ChatImageViewHolder) holder, convertView);
					break;

			}

		} else {
			holder = (BaseChatViewHolder) convertView.getTag();
		}

		MessageItem item = messages.get(position);
		if (item != null) {
			// Binding follows the item's message type, while the layout followed the view type.
			// Both come from the same getMsgType, so each holder cast matches the layout built for
			// it.
			int msgType = item.getMsgType();
			if (msgType == 1) {
				// 绑定消息
				bindTextMessage((TextHolder) holder, item, parent);
			} else if (msgType == 2) {
				// 显示缩略图
				bindImageMessage((ChatIconViewHolder) holder, item, parent, type == 1);

			} else if (msgType == 4) {
				// The view type is passed on so the voice row can tell incoming from outgoing.
				bindVoiceMessage((ChatImageViewHolder) holder, item, parent, type);
			}
		}

		return convertView;
	}

	private void bindTextMessage(TextHolder holder, MessageItem item, View convertView) {
		bindCommonInfo(holder, item);
		// Appending an empty string turns a null message into the text "null" before emoji
		// replacement.
		holder.messageText.setGifText(replaceEmoji(item.getMessage() + ""));

	}

	private void bindImageMessage(ChatIconViewHolder holder, MessageItem item, View convertView, boolean current) {

		bindCommonInfo(holder, item);
		// Only a path that exists on local storage is loaded; otherwise this bind leaves the image
		// view untouched.
		if (new File(item.getMessage()).exists()) {
			LogUtils.log("url-------", "file://" + item.getMessage());
			loadImage(holder, item, current);
		}

	}

	void loadImage(final ChatIconViewHolder holder, final MessageItem item, final boolean current) {
		String url = "file://" + item.getMessage();
		// Requests a 160 by 160 target size for the file URL. MessageImageLoadingListener receives
		// the result together with the holder, the item and the outgoing flag.
		ImageLoaderUtil.loadImage(context, url, new ImageSize(160, 160),
				new MessageImageLoadingListener(this, holder, item, current));
	}

	private void bindVoiceMessage(ChatImageViewHolder holder, MessageItem item, View convertView, int type) {
		bindCommonInfo(holder, item);
		int img = R.drawable.ease_chatto_voice_playing;
		// View type 5 is an incoming voice row and gets the "from" drawable; outgoing rows, type
		// 2, keep the "to" drawable.
		if (type == 5) {
			img = R.drawable.ease_chatfrom_voice_playing;
			holder.image.setImageResource(img);
		} else {
			holder.image.setImageResource(img);
		}
		holder.messageText.setText(DateUtils.formatVoiceTime(item.getVoiceTime()));
		// A new listener is attached on every bind, so a recycled row acts on the item it now
		// shows.
		holder.image.setOnClickListener(new MessageClickListener(this, item, holder, type));
	}

	private void bindCommonInfo(final BaseChatViewHolder holder, MessageItem item) {
		holder.timeText.setText(DateUtils.formatMessageTime(item.getDate()));
		holder.timeText.setVisibility(View.VISIBLE);
		// The head image URL is URI-encoded before loading. The default and error images cover the
		// loading and failure cases.
		holder.avatar.setImageUrl(""+Uri.encode(item.getHeadImg()), HttpUtils2.getImageLoader());
		holder.avatar.setErrorImageResId(R.drawable.personal_image_default);
		holder.avatar.setDefaultImageResId(R.drawable.personal_image_default);

		if (holder.nameText != null) {
			// A message without a name is shown as coming from the app: the app name plus a colon,
			// and the app icon, replace the sender's.
			if (TextUtils.isEmpty(item.getName())) {
				holder.nameText.setText(context.getResources().getString(R.string.app_name) + ":");
				holder.avatar.setImageResource(R.mipmap.yjykt);
				holder.avatar.setErrorImageResId(R.mipmap.yjykt);
				holder.avatar.setDefaultImageResId(R.mipmap.yjykt);
			} else {
				// Outside chat type 2 the item's own name is shown. In chat type 2 the name goes
				// through loadCircleName, with the item's name as the fallback.
				if(ChatActivity.chatType !=2){
					holder.nameText.setText(TextUtils.isEmpty(item.getName())?ChatActivity.chatTitle:item.getName());
				}else {
					loadCircleName(item.getTo(), item.getFrom(), holder.nameText, item.getName());
				}
				
				
				if (TextUtils.isEmpty(item.getName())) {
					loadSenderInfo(item, holder.avatar, holder.nameText);
				}
			}
		}

		// The progress bar is hidden on every bind.
		holder.progress.setVisibility(View.GONE);
		holder.progress.setProgress(50);
		holder.timeText.setVisibility(View.VISIBLE);
	}

	private void loadSenderInfo(final MessageItem item, final NetworkCircleImageView icon, final TextView name) {
		EaseUserDao easeUserDao = new EaseUserDao(mApplication.getInstance());
		EaseUser easeUser = easeUserDao.getUser(item.getFrom());
		// The local record is used only when both avatar and nickname are non-empty. Otherwise the
		// sender is fetched over HTTP, and UserInfoCallback gets the icon and name views to fill.
		if (easeUser != null && !TextUtils.isEmpty(easeUser.getAvatar()) && !TextUtils.isEmpty(easeUser.getNick())) {
			icon.setImageUrl("" + easeUser.getAvatar(), HttpUtils2.getImageLoader());
			name.setText(easeUser.getNick());

			// In chat type 2 the circle name is also requested; on a cache hit it overwrites the
			// nickname at once.
			if (ChatActivity.chatType == 2) {
				loadCircleName(item.getTo(), item.getFrom(), name, item.getName());
			}
		} else {
			String url = "http://www.learning-portal.example/api/app/home/GetIM_UserInfoByUserCode?UserCode=" + item.getFrom();
			HttpUtils2.get(url, new UserInfoCallback(this, item, icon, name));

		}

	}

	void loadCircleName(String from, String to, final TextView name, String defaultName) {
		// Callers pass the message recipient as the first argument and the sender as the second,
		// and the cache is read with the sender.
		String value = circleNameCache.get(to);
		if (!TextUtils.isEmpty(value)) {
			name.setText(value);
		} else {
			// The request sends the second argument as Userid and the first as CircleId.
			// MarkNameCallback receives that key, the view and the fallback name.
			String url1 = "" + String.format("api/app/home/GetcicleCardNameByUserIdandCircleId?Userid=%1$s&CircleId=%2$s", to,
					from);
			HttpUtils2.get(url1, new MarkNameCallback(this, to, name, defaultName));
		}
	}

	/**
	 * All six layouts share these ids, so every holder kind fills its common fields here before
	 * its own.
	 */
	private void initCommonViews(BaseChatViewHolder holder, View convertView) {
		holder.avatar = (NetworkCircleImageView) convertView.findViewById(R.id.icon);
		holder.nameText = (TextView) convertView.findViewById(R.id.chat_name);
		holder.timeText = (TextView) convertView.findViewById(R.id.datetime);
		holder.container = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
		holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar1);
		holder.frame = (FrameLayout) convertView.findViewById(R.id.message_layout);
	}

	private void initTextViews(TextHolder holder, View convertView) {
		initCommonViews(holder, convertView);
		holder.messageText = (GifTextView) convertView.findViewById(R.id.textView2);
	}

	private void initImageViews(ChatIconViewHolder holder, View convertView) {
		initCommonViews(holder, convertView);
		holder.image = (ImageView) convertView.findViewById(R.id.iv_chart_item_photo);
	}

	private void initVoiceViews(ChatImageViewHolder holder, View convertView) {
		initCommonViews(holder, convertView);
		holder.messageText = (TextView) convertView.findViewById(R.id.tv_voice_time);
		holder.avatar2 = (ImageView) convertView.findViewById(R.id.iv_chart_item_photo);
		// In voice rows the clickable play icon is the view with id textView2, and the photo id is
		// kept in avatar2.
		holder.image = (ImageView) convertView.findViewById(R.id.textView2);
	}

	private String replaceEmoji(String message) {
		// 只在匹配时追加空格，替换仍作用于原始消息
		String text = message;
		if (message.startsWith("[") && message.endsWith("]")) {
			text += " ";
		}
		Matcher localMatcher = EMOJI_PATTERN.matcher(text);
		while (localMatcher.find()) {
			String emoji = localMatcher.group(0);
			// Each match found in the emoji map is replaced in message, every occurrence at once,
			// by the name taken from the mapped string resource. Matches missing from the map stay
			// as they are.
			if (mApplication.getInstance().getEmojiMap().containsKey(emoji)) {
				int resourceId = (Integer) mApplication.getInstance().getEmojiMap().get(emoji);
				String replace = context.getResources().getString(resourceId);
				message = message.replace(emoji, getEmojiName(replace));
			}

		}
		return message;
	}

	private CharSequence getEmojiName(String name) {
		// Returns the text between the last slash and the final four characters, so a value like
		// a/b/smile.png gives smile. There must be at least four characters after the last slash.
		int start = name.lastIndexOf("/") + 1;
		int end = name.length() - 4;
		CharSequence o = name.subSequence(start, end);
		return o;
	}

	@Override
	public int getItemViewType(int position) {
		try {
			// Positions past the end, null items, message types other than 1, 2 and 4, and any
			// exception all give -1.
			if (position >= messages.size()) {
				return -1;
			}

			MessageItem item = messages.get(position);

			if (item == null) {
				return -1;
			}
			boolean comMsg = item.isComMeg();
			int msgType = item.getMsgType();

			// 收到的消息用3~5，发出的消息用0~2；消息类型1为文本、2为图片、4为语音
			if (comMsg) {
				switch (msgType) {
					case 1:
						return 3;
					case 2:
						return 4;
					case 4:
						return 5;
					default:
						break;
				}
			} else {
				switch (msgType) {
					case 1:
						return 0;
					case 2:
						return 1;
					case 4:
						return 2;
					default:
						break;
				}
			}

		} catch (Exception e) {
			Log.e("fff", e.getMessage());
		}

		return -1;
	}

	@Override
	public int getViewTypeCount() {

		return 9;
	}

}
