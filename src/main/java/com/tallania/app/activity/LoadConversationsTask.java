package com.tallania.app.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.tallania.app.R;
import com.tallania.app.bean.Circle;
import com.tallania.app.bean.CircleInfo;
import com.tallania.app.database.CircleMessageDao;
import com.tallania.app.im.bean.InviteMessage;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list in the background: an optional new-friends summary first, then one entry per
 * conversation.
 */
class LoadConversationsTask extends AsyncTask<Void, Void, Void> {

	final CircleInfoActivity activity;
	final ArrayList<CircleInfo> loaded = new ArrayList<CircleInfo>();

	LoadConversationsTask(CircleInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		CircleMessageDao circleMessageDao = new CircleMessageDao(activity);
		// The summary entry (type 0) exists only when stored invite messages exist; it shows the
		// latest one and the unread total.
		if (circleMessageDao.getMessageCount() > 0) {
			InviteMessage message = circleMessageDao.getLastMessage();
			CircleInfo info = new CircleInfo();
			info.setInfoType(0);
			info.setName(activity.getString(R.string.newFriends));
			switch (message.getStatus()) {
			case BEINVITEED:
				info.setLastInfo(activity.resolveNickName(message, info).concat(
						activity.getString(R.string.Request_to_add_you_as_a_friend)));
				break;
			case BEREFUSED:
				info.setLastInfo(activity.resolveNickName(message, info).concat(
						activity.getString(R.string.Refused_to_add_you_as_a_friend)));
				break;
			case BEAGREED:
				info.setLastInfo(activity.resolveNickName(message, info).concat(
						activity.getString(R.string.Agreed_to_add_you_as_a_friend)));
				break;
			// Group-related statuses also record the group id and name on the entry.
			case BEAPPLYED:
				info.setLastInfo(activity.resolveNickName(message, info)
						.concat(activity.getString(R.string.Apply_to_the_group_of)).concat(message.getGroupName()));
				info.setGroupId(message.getGroupId());
				info.setGroupName(message.getGroupName());
				break;
			case GROUPINVITATION_ACCEPTED:
				info.setLastInfo(message.getGroupName().concat(activity.getString(R.string.Has_agreed_to)));
				info.setGroupId(message.getGroupId());
				info.setGroupName(message.getGroupName());
				break;
			case GROUPINVITATION_DECLINED:
				info.setLastInfo(message.getGroupName().concat(activity.getString(R.string.Has_refused_to)));
				info.setGroupId(message.getGroupId());
				info.setGroupName(message.getGroupName());
				break;
			case DESTROYED:
				info.setLastInfo(message.getGroupName().concat(activity.getString(R.string.circle_has_destroyed)));
				info.setGroupId(message.getGroupId());
				info.setGroupName(message.getGroupName());
				break;
			// Other statuses leave lastInfo unset, but the entry is still added with sender, time
			// and count.
			default:
				break;
			}
			info.setFromUserCode(message.getFrom());
			info.setTime(DateUtils.formatMessageTime(message.getTime()));
			info.setInfoCount(circleMessageDao.getUnreadCount());
			loaded.add(info);
		}
		List<EMConversation> conversations = ImHelper.getInstance().loadConversationList();
		try {
			// One try covers the whole loop: an exception on any conversation stops it, keeping
			// only the entries added so far.
			for (int i = 0, size = conversations.size(); i < size; i++) {
				EMConversation conversation = conversations.get(i);
				CircleInfo info = new CircleInfo();
				EMMessage message = conversation.getLastMessage();
				// The peer is the sender when the current user is the recipient, otherwise the
				// recipient.
				info.setToWho(activity.userCode.equals(message.getTo()) ? message.getFrom() : message.getTo());
				info.setTime(DateUtils.formatMessageTime(message.getMsgTime()));
				info.setInfoCount(conversation.getUnreadMsgCount());
				Circle circle = activity.chatDataManager.findCircle(info.getToWho());
				// group and currentUser are overwritten on every pass, so after the loop they hold
				// the last conversation's values.
				activity.group = EMGroupManager.getInstance().getGroup(info.getToWho());
				activity.currentUser = activity.contactManager.getUser(info.getToWho());
				switch (message.getType()) {
				case TXT:
					String content = message.getBody().toString();
					// Drops the first five characters and the last one: a 10-character body yields
					// characters 5 to 8. A body under 6 characters throws and ends the loop.
					info.setLastInfo(content.substring(5, content.length() - 1));
					switch (conversation.getType()) {
					case Chat:
						info.setInfoType(1);
						info.setFromUserCode(message.getFrom());
						// Without a contact record, a chat entry gets no name or avatar.
						if (activity.currentUser != null) {
							info.setName(TextUtils.isEmpty(activity.currentUser.getMarkName()) ? activity.currentUser.getNick() : activity.currentUser
									.getMarkName());
							info.setImage(activity.currentUser.getAvatar());
						}
						break;
					case GroupChat:
						info.setInfoType(2);
						// A missing circle or an empty field becomes "", so none of these three
						// values is null.
						info.setImage(circle == null ? "" : TextUtils.isEmpty(circle.getCircleImage()) ? "" : circle.getCircleImage());
						info.setFromUserCode(message.getFrom());
						info.setName(circle == null ? "" : TextUtils.isEmpty(circle.getCircleName()) ? "" : circle.getCircleName());
						info.setMyCircleId(circle == null ? "" : TextUtils.isEmpty(circle.getCircleCode()) ? "" : circle.getCircleCode());
						break;
					default:
						break;
					}
					break;
				case VOICE:
					info.setLastInfo(activity.getResources().getString(R.string.type_voice));
					activity.fillInfo(conversation, info, message, circle);
					break;
				case IMAGE:
					info.setLastInfo(activity.getResources().getString(R.string.image));
					activity.fillInfo(conversation, info, message, circle);
					break;
				}
				loaded.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	/**
	 * Runs on the UI thread; it replaces the list wholesale, so entries never pile up across
	 * reloads.
	 */
	protected void showResult(final Void result) {
		activity.infos.clear();
		activity.infos.addAll(loaded);
		activity.adapter.setCircleInfos(activity.infos);
		activity.listView.stopRefresh();
	}


}
