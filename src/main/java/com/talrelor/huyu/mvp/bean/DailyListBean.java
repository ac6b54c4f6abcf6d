/*
 * Wraps the daily task list. Each TasksBean holds a task's id, title and description, its progress
 * count, its target count and its claim flag.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Daily task list.
 */
public class DailyListBean {
    /**
     * Null until setTasks runs. The getter returns the stored list itself, not a copy.
     */
    private List<TasksBean> tasks;

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    /**
     * One daily task; its reward can be claimed (isget 0 to 1) once finish_number
     * reaches number.
     */
    public static class TasksBean {
        private String id;
        private String title;
        private String desc;
        /**
         * Progress toward number. With number 3, a finish_number of 2 means the reward is not yet
         * claimable; 3 means it may be claimed while isget is still 0.
         */
        private int finish_number;
        private int number;
        /**
         * An int that defaults to 0 (not yet claimed) when unset.
         */
        private int isget;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getFinish_number() {
            return finish_number;
        }

        public void setFinish_number(int finish_number) {
            this.finish_number = finish_number;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getIsget() {
            return isget;
        }

        public void setIsget(int isget) {
            this.isget = isget;
        }
    }
}
