/*
 * Builds an Android Notification.Builder once, in the constructor, from an existing Notification's
 * when, icon, sound, vibration, lights, flags and intents plus explicit title, text, content
 * intent, large icon, progress, channel and grouping arguments. It then keeps that builder, so
 * accept() can pass it to ActionApplier and build() can turn it into a Notification.
 */
package com.qiyukf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationWrapper implements Visitable {
    private Notification.Builder builder;

    public NotificationWrapper(Context context, Notification notification, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, RemoteViews remoteViews, int i2, PendingIntent pendingIntent, Bitmap bitmap, int i3, int i4, boolean z, boolean z2, boolean z3, int i5, CharSequence charSequence4, boolean z4, String str, ArrayList<String> arrayList, Bundle bundle, int i6, int i7, Notification notification2, String str2, boolean z5, String str3, CharSequence[] charSequenceArr, RemoteViews remoteViews2, RemoteViews remoteViews3, RemoteViews remoteViews4, String str4, int i8, String str5, long j2, boolean z6, boolean z7, int i9) {
        Notification.Builder notificationBuilder = com.liulishuo.filedownloader.services.g_2.a(context, str4).setWhen(notification.when).setShowWhen(z2).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS);
        // Flag bits 2, 8 and 16 of the source notification become ongoing, only-alert-once and
        // auto-cancel on the new builder.
        int ongoingFlag = notification.flags & 2;
        int index = 0;
        this.builder = com.facebook.gamingservices.f_2.a(com.google.android.gms.internal.ads.j_2.b(notificationBuilder.setOngoing(ongoingFlag != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(charSequence).setContentText(charSequence2).setSubText(null).setContentInfo(null).setContentIntent(pendingIntent).setDeleteIntent(notification.deleteIntent).setLargeIcon(bitmap).setNumber(i2).setUsesChronometer(z3).setPriority(i5).setProgress(i3, i4, z).setLocalOnly(z4).setExtras(null).setGroup(null).setGroupSummary(z5).setSortKey(null).setCategory(str).setColor(i6).setVisibility(i7).setPublicVersion(null)).setChannelId(str4).setBadgeIconType(i8)).setTimeoutAfter(j2).setGroupAlertBehavior(i9);
        // The option is applied only when z7 is true, and z6 gives its value.
        if (z7) {
            NotificationBuilderCompat.setOption(this.builder, z6);
        }
        // arrayList must be non-null; each entry is cast to String and added as a person, in list
        // order.
        int size = arrayList.size();
        while (index < size) {
            Object person = arrayList.get(index);
            index++;
            this.builder.addPerson((String) person);
        }
    }

    @Override // com.qiyukf.Visitable
    public void accept(BaseModel2 baseModel2) {
        ActionApplier.apply(this.builder, baseModel2);
    }

    /**
     * Each call builds a new Notification from the builder's state at the moment of the call.
     */
    public Notification build() {
        return this.builder.build();
    }
}
