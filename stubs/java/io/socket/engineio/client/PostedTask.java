// Stand-in for the engine.io client's posted-task holder: task is the task it runs (used only by branches the app never reaches).
package io.socket.engineio.client;

public class PostedTask {
    public Object task;
}
