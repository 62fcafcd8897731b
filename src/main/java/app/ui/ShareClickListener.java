/*
 * Handles clicks in one of three ways fixed at construction. Modes 0 and 1, set through the first
 * constructor, join the picker's country code with the typed number, URL-encode the message field
 * and open a WhatsApp send link limited to the package com.whatsapp or com.whatsapp.w4b, with a
 * toast when no app handles it or the number field is empty. Mode 2, set by the second
 * constructor, calls a public method named by a string on the first matching context up the view's
 * context chain. The Object fields change meaning by mode, so each cast holds only for the mode
 * that filled it.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.studio.nexteck.storysaver.statussaverwhatsapp.MainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * Holds the phone EditText in modes 0 and 1, and the method name String in mode 2.
     */
    public final Object input;
    /**
     * In modes 0 and 1 this is the message EditText; in mode 2 it starts null and then caches the
     * Method found on the first click, so later clicks skip the lookup.
     */
    public Object secondary;
    public final int mode;
    public final View view;
    /**
     * A MainActivity in modes 0 and 1; in mode 2 it becomes the context where the cached method
     * was found, and the method is invoked on it.
     */
    public Context host;

    /**
     * Only mode values 0 and 1 suit this constructor, since any other value takes the reflective
     * branch, which casts input to String.
     */
    public ShareClickListener(MainActivity activity, CountryCodePicker countryCodePicker, EditText etPhone, EditText messageEditText, int mode){
        this.mode = mode;
        this.host = activity;
        this.view = countryCodePicker;
        this.input = etPhone;
        this.secondary = messageEditText;
    }

    /**
     * Leaves secondary and host null, so the first click performs the method lookup.
     */
    public ShareClickListener(View view, String methodName){
        mode = 2;
        this.view = view;
        this.input = methodName;
    }

    @Override
    public final void onClick(View view1) {
        Toast toast;
        String message;
        switch (mode) {

            case 0:
                message = ((EditText) secondary).getText().toString();
                // The country code and the typed number are joined and every plus sign removed.
                // For example, 91 and "+98765" give "9198765". Only an empty typed number is
                // rejected, and no length or digit check is made.
                String tenDigitMobNo  = ((CountryCodePicker)this.view).getSelectedCountryCode() + ((EditText) this.input).getText().toString();
                tenDigitMobNo = tenDigitMobNo.replace("+","");

                    // Only the typed number's length is checked, so a selected country code with
                    // an empty field is still rejected.
                    if (((EditText) this.input).length() > 0) {
                        final PackageManager packageManager = ((MainActivity) host).getPackageManager();
                        // The ACTION_MAIN given here is replaced at once, so the intent goes out
                        // as ACTION_VIEW.
                        final Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setAction(Intent.ACTION_VIEW);
                        try {
                            // URLEncoder makes the message a single query value, so "hi there &
                            // bye" becomes "hi+there+%26+bye" and its spaces and ampersand do not
                            // split the query.
                            final String url = "https://api.whatsapp.com/send?phone=" + tenDigitMobNo + "&text=" + URLEncoder.encode(message, "UTF-8");
                            i.setPackage("com.whatsapp");
                            i.setData(Uri.parse(url));
                            // resolveActivity returns null when no activity in that package
                            // handles the link, so the toast is shown instead of a failed start.
                            if (i.resolveActivity(packageManager) != null) {
                                ((MainActivity) host).startActivity(i);
                            } else {
                                Toast.makeText((MainActivity) host, "WhatsApp is not intalled...", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Any failure here, an encoding error included, is printed and
                            // reported with a toast rather than thrown.
                            e.printStackTrace();
                            Toast.makeText((MainActivity) host, "An Error Occured", Toast.LENGTH_LONG).show();
                        }
                    } else{
                        toast = Toast.makeText((MainActivity) host, "Please enter a valid number", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                break;
            case 1:
                message = ((EditText) secondary).getText().toString();
                // Same steps as mode 0, differing only in the package the intent is limited to.
                String tenDigitMobNo1  = ((CountryCodePicker)this.view).getSelectedCountryCode() + ((EditText) this.input).getText().toString();
                tenDigitMobNo1 = tenDigitMobNo1.replace("+","");

                    if (((EditText) this.input).length() > 0) {
                        final PackageManager packageManager = ((MainActivity) host).getPackageManager();
                        final Intent i = new Intent(Intent.ACTION_MAIN);
                        i.setAction(Intent.ACTION_VIEW);
                        try {
                            final String url = "https://api.whatsapp.com/send?phone=" + tenDigitMobNo1 + "&text=" + URLEncoder.encode(message, "UTF-8");
                            i.setPackage("com.whatsapp.w4b");
                            i.setData(Uri.parse(url));
                            if (i.resolveActivity(packageManager) != null) {
                                ((MainActivity) host).startActivity(i);
                            } else {
                                Toast.makeText((MainActivity) host, "WhatsApp is not intalled...", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText((MainActivity) host, "An Error Occured", Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                        toast = Toast.makeText((MainActivity) host, "Please enter a valid number", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                break;

            default:
                // Leaves the lookup as soon as a matching method is found.
                resolve:
                if ((Method)secondary == null) {
                    // Walks from the view's own context down through each ContextWrapper's base
                    // context.
                    Context wrapperContext = view.getContext();

                    Method method = null;
                    while (wrapperContext != null) {
                        try {
                            // Restricted contexts are not searched but are still unwrapped below.
                            if (!wrapperContext.isRestricted()) {
                                // getMethod finds only public methods, inherited ones included,
                                // whose single parameter is exactly View.
                                method = wrapperContext.getClass().getMethod((String) input, View.class);
                                if (method != null) {
                                    this.secondary= method;
                                    this.host = wrapperContext;
                                    break resolve;
                                }
                            }
                        } catch (NoSuchMethodException ignored) {
                            // Failed to find method, keep searching up the hierarchy.
                        }

                        // A context that is not a ContextWrapper ends the search, and the
                        // exception below is thrown.
                        if (wrapperContext instanceof ContextWrapper) {
                            wrapperContext = ((ContextWrapper) wrapperContext).getBaseContext();
                        } else {
                            // Can't search up the hierarchy, null out so we exit cleanly.
                            wrapperContext = null;
                        }
                    }

                    // For a view without an id the message leaves out the id part; otherwise it
                    // names the id's resource entry.
                    int id = view.getId();
                    String idText = id == View.NO_ID ? "" : " with id '"
                            + view.getContext().getResources().getResourceEntryName(id) + "'";
                    throw new IllegalStateException("Could not find method "
                            + input + "(View) in a parent or ancestor Context for android:onClick "
                            + "attribute defined on view " + view.getClass() + idText);
                }

                // Invokes on host, the context where the method was found, and passes the view
                // that was clicked rather than the stored one.
                try {
                    ((Method)secondary).invoke(host, view1);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method"
                            + " for android:onClick", e);
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the called method arrives wrapped and becomes the
                    // cause of this one.
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
                 break;
        }
    }


}
