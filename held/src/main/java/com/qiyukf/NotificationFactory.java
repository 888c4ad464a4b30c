/*
 * Builds Android Notification objects from a mutable Builder that holds the title, text, content
 * intent, channel id, group key, number, people and actions. build() delegates to the static impl,
 * which the static initializer chooses once by SDK level. Each impl passes the Builder's fields,
 * plus fixed defaults for unused options, into a version-specific builder. It then feeds every
 * Action to that builder through addActions and returns the result. BaseImpl, Api16Impl, Api17Impl
 * and Api20Impl are not chosen by the initializer but remain superclasses in the chain.
 */
package com.qiyukf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Builds {@link android.app.Notification} objects with an implementation chosen by API level.
 */
public class NotificationFactory {

    /**
     * An action attached to a notification.
     */
    public static class Action extends BaseModel2 {
    }

    /**
     * Collects notification options and builds the notification.
     */
    public static class Builder {
        /**
         * Context passed into constructor.
         */
        public Context context;

        /**
         * The notification being built.
         */
        public Notification notification;

        /**
         * Large icon shown in the notification content.
         */
        public Bitmap largeIcon;

        /**
         * Title of the notification.
         */
        public CharSequence contentTitle;

        /**
         * Notification text.
         */
        public CharSequence contentText;

        /**
         * PendingIntent to be sent when the notification is clicked.
         */
        PendingIntent contentIntent;
        /**
         * Channel id, passed to the API 26 builder.
         */
        String channelId;

        /**
         * Starts empty in the constructor and is passed on only by the API 17 and later impls.
         */
        public ArrayList<String> people;

        /**
         * Each entry is handed to the version builder by addActions, in list order.
         */
        public ArrayList<Action> action2s = new ArrayList<>();

        /**
         * Defaults to true and is passed on only by the API 17 and later impls.
         */
        boolean showWhen = true;

        /**
         * Stays null unless setGroup is called, and is read only by the API 21 and later impls.
         */
        String groupKey;

        /**
         * Defaults to 0 and is read only by the API 21 and later impls; BaseImpl always passes 0.
         */
        int number = 0;

        @Deprecated
        public Builder(Context context) {
            // Delegates with a null channel id, which Api26Impl forwards as is.
            this(context, null);
        }

        public Builder(Context context, String channelId) {
            // The impls copy values such as when, the audio stream type and the ticker out of this
            // Notification. Among Builder's setters, only setTicker2 writes to it.
            notification = new Notification();
            this.context = context;
            this.channelId = channelId;

            // The timestamp is taken when the Builder is created, not when build() is called.
            notification.when = System.currentTimeMillis();
            notification.audioStreamType = Notification.STREAM_DEFAULT;

            people = new ArrayList<>();
        }

        /**
         * Set the {@link PendingIntent} to send when the user clicks on the notification entry.
         */
        public Builder setContentIntent2(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        /**
         * Set the notification text.
         */
        public Builder setContentText2(CharSequence text) {
            // Text longer than 5120 characters is cut by limitLength; for example, 6000 characters
            // keep the first 5120.
            contentText = limitLength(text);
            return this;
        }

        /**
         * Set the notification title.
         */
        public Builder setContentTitle2(CharSequence title) {
            contentTitle = limitLength(title);
            return this;
        }

        /**
         * Set the "ticker" text.
         *
         * @see android.app.Notification#tickerText
         */
        public Builder setTicker2(CharSequence tickerText) {
            notification.tickerText = limitLength(tickerText);
            return this;
        }

        /**
         * The group key is not length-limited.
         */
        public Builder setGroup(String groupKey) {
            this.groupKey = groupKey;
            return this;
        }

        public Builder setNumber2(int number) {
            this.number = number;
            return this;
        }

        /**
         * Combine all of the options that have been set and return a new {@link android.app.Notification}
         * object.
         */
        public Notification build() {
            // A new empty BuildExtras is made on every call, and the shown impls ignore it. The
            // impl used is the one chosen when the class was loaded.
            return impl.buildNotification(this, new BuildExtras());
        }

        /**
         * Null is returned unchanged. Sequences longer than 5 * 1024 = 5120 characters are cut to
         * their first 5120 with subSequence, and shorter ones are returned as they are.
         */
        public static CharSequence limitLength(CharSequence charSequence) {
            if (charSequence == null) {
                return charSequence;
            }
            if (charSequence.length() > 5 * 1024) { // Limit to 5k
                charSequence = charSequence.subSequence(0, 5 * 1024);
            }
            return charSequence;
        }

    }

    /**
     * Calls accept on the visitable once for each action, in list order. An empty list does
     * nothing, and a null list throws NullPointerException.
     */
    public static void addActions(Visitable visitable, ArrayList<Action> action2s) {
        for (Action action2 : action2s) {
            visitable.accept(action2);
        }
    }

    /**
     * Extra arguments passed to {@link NotificationImpl#buildNotification}.
     */
    public static class BuildExtras {

    }

    public interface NotificationImpl {
        Notification buildNotification(Builder builder, BuildExtras extras);
    }

    public static class BaseImpl implements NotificationImpl {

        /**
         * Copies when, icon, content view, ticker, sound, vibrate, lights, defaults and delete
         * intent from n into a platform Notification.Builder. Flag bits become booleans by
         * masking; for example, FLAG_AUTO_CANCEL set gives setAutoCancel(true). The content info
         * is always set to null.
         */
        public static class BuilderWrapper {
            public BuilderWrapper(
                    Context context, Notification n, CharSequence contentTitle, CharSequence contentText,
                    CharSequence contentInfo, RemoteViews tickerView, int number,
                    PendingIntent contentIntent, Bitmap largeIcon, int progressMax, int progress,
                    boolean progressIndeterminate) {

                builder = new Notification.Builder(context)
                        .setWhen(n.when)
                        .setSmallIcon(n.icon, n.iconLevel)
                        .setContent(n.contentView)
                        .setTicker(n.tickerText, null)
                        .setSound(n.sound, n.audioStreamType)
                        .setVibrate(n.vibrate)
                        .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                        .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                        .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                        .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                        .setDefaults(n.defaults)
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setContentInfo(null)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(n.deleteIntent)
                        .setLargeIcon(largeIcon)
                        .setNumber(number)
                        .setProgress(progressMax, progress, progressIndeterminate);
            }

            public Notification build() {
                return builder.getNotification();
            }

            private Notification.Builder builder;
        }

        @Override
        public Notification buildNotification(Builder b, BuildExtras extras) {
            // Passes only the title, text, content intent and large icon, with number 0 and no
            // progress bar. Actions, people and the group key are not passed.
            BaseImpl.BuilderWrapper builder = new BaseImpl.BuilderWrapper(b.context, b.notification, b.contentTitle,
                    b.contentText, null, null, 0,
                    b.contentIntent, b.largeIcon, 0, 0, false);
            return builder.build();
        }
    }

    public static class Api16Impl extends BaseImpl {

        @Override
        public Notification buildNotification(Builder b, BuildExtras extras) {
            // Passes the same fields as BaseImpl, then adds the actions.
            NotificationApi16.Builder builder = new NotificationApi16.Builder(b.context, b.notification, b.contentTitle,
                    b.contentText, null, null, 0,
                    b.contentIntent, b.largeIcon, 0, 0, false, false, 0, null, false,
                    null, null, false, null, null, null);
            addActions(builder, b.action2s);
            return builder.build();
        }
    }

    public static class Api17Impl extends Api16Impl {

        @Override
        public Notification buildNotification(Builder b, BuildExtras extras) {
            // Also passes showWhen and the people list.
            NotificationApi17 builder = new NotificationApi17(b.context, b.notification, b.contentTitle,
                    b.contentText, null, null, 0,
                    b.contentIntent, b.largeIcon, 0, 0, false, b.showWhen, false, 0, null, false,
                    b.people, null, null, false, null, null, null);
            addActions(builder, b.action2s);
            return builder.build();
        }
    }

    public static class Api20Impl extends Api17Impl {

        @Override
        public Notification buildNotification(Builder b, BuildExtras extras) {
            // Passes the same values as Api17Impl, plus a trailing 0.
            NotificationBuilder builder = new NotificationBuilder(b.context, b.notification, b.contentTitle,
                    b.contentText, null, null, 0,
                    b.contentIntent, b.largeIcon, 0, 0, false, b.showWhen, false, 0, null, false,
                    b.people, null, null, false, null, null, null, 0);
            addActions(builder, b.action2s);
            return builder.build();
        }
    }

    public static class Api21Impl extends Api20Impl {

        @Override
        public Notification buildNotification(Builder b, BuildExtras extras) {
            // Also passes the group key and the number.
            NotificationApi21 builder = new NotificationApi21(b.context, b.notification, b.contentTitle,
                    b.contentText, null, null, 0,
                    b.contentIntent, b.largeIcon, 0, 0, false, b.showWhen, false, 0, null, false,
                    b.groupKey, b.people, null, b.number, 0, null, null, false, null, null, null, null, 0);
            addActions(builder, b.action2s);
            return builder.build();
        }
    }

    public static class Api24Impl extends Api21Impl {

        @Override
        public Notification buildNotification(Builder b, BuildExtras extras) {
            NotificationApi24.Builder builder = new NotificationApi24.Builder(b.context, b.notification, b.contentTitle,
                    b.contentText, null, null, 0,
                    b.contentIntent, b.largeIcon, 0, 0, false, b.showWhen, false, 0, null, false,
                    b.groupKey, b.people, null, b.number, 0, null, null, false, null, null, null, null, null, 0);
            addActions(builder, b.action2s);
            return builder.build();
        }
    }


    public static class Api26Impl extends Api24Impl {

        @Override
        public Notification buildNotification(Builder b, BuildExtras extras) {
            // Also passes channelId, which is null when the deprecated constructor was used.
            NotificationApi26 builder = new NotificationApi26(b.context, b.notification, b.contentTitle,
                    b.contentText, null, null, 0,
                    b.contentIntent, b.largeIcon, 0, 0, false, b.showWhen, false, 0, null, false,
                    b.groupKey, b.people, null, b.number, 0, null, null, false, null, null, null, null, null,
                    b.channelId, 0, null, 0L, false, false, 0);
            addActions(builder, b.action2s);
            return builder.build();
        }
    }


    /**
     * Assigned once in the static initializer and read by every Builder.build().
     */
    static NotificationImpl impl;

    static {
        // Chooses by device level: SDK 25 gives Api24Impl, and SDK 23 gives Api21Impl. Api21Impl
        // is also used below level 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl = new Api26Impl();
        } else if (Build.VERSION.SDK_INT >= 24) {
            impl = new Api24Impl();
        } else {
            impl = new Api21Impl();
        }
    }
}
