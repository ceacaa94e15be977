package com.tallania.app.activity;

public interface ActionCallback {
	
	public void onFirst();
	
	public void onSecond();
	
	public void onThird();
	
	public void onFourth();
}
