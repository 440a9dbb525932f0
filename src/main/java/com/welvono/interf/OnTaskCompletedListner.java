/*
 * Callback that receives a list of Parse objects once a task finishes.
 */
package com.welvono.interf;

import com.parse.ParseObject;

import java.util.List;

public interface OnTaskCompletedListner {
    void onTaskCompleted(List<ParseObject> list);
}
