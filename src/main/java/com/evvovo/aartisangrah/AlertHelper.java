package com.evvovo.aartisangrah;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/*This class is used to show Alerts wit title, message, button name can be constant values
or strings added in strings.xml and drawable can be from drawable files of the application*/

public class AlertHelper {


    /**
     * Each call builds a new builder from ctx, and nothing is kept between calls.
     */
    public static void showAlert(Context ctx, String title, String message, String btnName, int drawable)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(drawable);
        builder.setPositiveButton(btnName, null);
        builder.show();
    }
}
