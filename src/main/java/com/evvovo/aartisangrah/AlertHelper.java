package com.evvovo.aartisangrah;

import android.content.Context;

import androidx.appcompat.app.d;

/*This class is used to show Alerts wit title, message, button name can be constant values
or strings added in strings.xml and drawable can be from drawable files of the application*/

public class AlertHelper {


    /**
     * Each call builds a new builder from ctx, and nothing is kept between calls.
     */
    public static void showAlert(Context ctx, String title, String message, String btnName, int drawable)
    {
        d.a_2 builder=new d.a_2(ctx);
        builder.b(title);
        builder.a(message);
        builder.a(drawable);
        builder.a(btnName, null);
        builder.c();
    }
}
