/*
 * Holds one chapter or folder entry's fields (ids, names, depth and type labels, all plain strings
 * except the int parent id) together with a list of DirectoryRecord children that callers fill in.
 * The child list is created empty with the object, so addItem works straight away, while setList
 * swaps in whatever list reference it is given.
 */
package com.tallania.app.bean;

import java.util.ArrayList;

public class ChapterInfo {
	
	private int ParentId ; //":34,
    private String VideoCode ;//";"50046",
    private String VideoName ; //;"1.",
    private String VideoSpecialCode ;//:"1",
    private String VideoTimeLenght ; //:"",
    private String deeplevel ; //:"一级目录",
    private String type ; //:"1级文件夹",
	/**
	 * Starts as an empty list rather than null, so addItem never needs a prior setList; after
	 * setList(null) the next addItem would throw NullPointerException.
	 */
	private ArrayList<DirectoryRecord> list = new ArrayList<DirectoryRecord>();

	public ArrayList<DirectoryRecord> getList() {
		return list;
	}

	public void setList(ArrayList<DirectoryRecord> list) {
		this.list = list;
	}
	
	/**
	 * Appends to whichever list is current, so if setList supplied a list shared with other code,
	 * that code sees the new item too.
	 */
	public void addItem(DirectoryRecord item){
		this.list.add(item);
	}

	public int getParentId() {
		return ParentId;
	}

	public void setParentId(int parentId) {
		ParentId = parentId;
	}

	public String getVideoCode() {
		return VideoCode;
	}

	public void setVideoCode(String videoCode) {
		VideoCode = videoCode;
	}

	public String getVideoName() {
		return VideoName;
	}

	public void setVideoName(String videoName) {
		VideoName = videoName;
	}

	public String getVideoSpecialCode() {
		return VideoSpecialCode;
	}

	public void setVideoSpecialCode(String videoSpecialCode) {
		VideoSpecialCode = videoSpecialCode;
	}

	public String getVideoTimeLenght() {
		return VideoTimeLenght;
	}

	public void setVideoTimeLenght(String videoTimeLenght) {
		VideoTimeLenght = videoTimeLenght;
	}

	public String getDeeplevel() {
		return deeplevel;
	}

	public void setDeeplevel(String deeplevel) {
		this.deeplevel = deeplevel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}
