package com.rating;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Replacement for the rating library that the game ships with, which no registry serves. It asks
 * the player to rate the game (rate, later, never), not before the first show time; rate opens the
 * game's store page, and rate or never stop it from asking again.
 */
public class RatingHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rating_helper", Context.MODE_PRIVATE);
    }

    public static void showRatingDialog(final Context context) {
        final SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean("never", false)
                || System.currentTimeMillis() / 1000 < prefs.getInt("first_show_time", 0)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Enjoying the game?")
                .setMessage("Please take a moment to rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    prefs.edit().putBoolean("never", true).apply();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("Never", (dialog, which) -> prefs.edit().putBoolean("never", true).apply())
                .show();
    }

    /**
     * time: in seconds since the epoch; the dialog is not shown before it.
     */
    public static void setFirstShowTime(int time) {
        prefs(ActivityThread.currentApplication()).edit().putInt("first_show_time", time).apply();
    }
}
