package com.tallania.app.view;

/**
 * Runnable that raises a counter from its start value and passes each new value to the chat view's
 * volume level; a start of 3 gives level 4 on the first run.
 */
class ChatTickTask implements Runnable {
    final ChatView owner;
    int tick;

    public ChatTickTask(ChatView owner, int params){
        this.owner = owner;
        tick = 0;
        tick = params;
    }
    @Override
    public void run(){
        tick = tick + 1;
        owner.setVolumeLevel(tick);
    }
}
