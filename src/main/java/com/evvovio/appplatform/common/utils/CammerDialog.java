/*
 * Shows a dialog offering camera or album as the image source and, on a tap, launches the matching
 * activity for a result. showCammer must run first: it stores the context, which must be an
 * Activity, builds the dialog and registers this object as the click listener on both icons.
 * onClick then deletes any earlier capture file, starts the picker with request code 0 or the
 * camera with REQUEST_CAMERA, and dismisses the dialog.
 */
package com.evvovio.appplatform.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.common.view.CustomDialog;

import java.io.File;

/** 调起 相机 相册，选择器 */
public class CammerDialog implements android.view.View.OnClickListener {
    private CustomDialog dialog;
    private Context context;
    private int xScale;
    private int yScale;
    private int imgWidth;
    private int imgHeight;

    private static final int REQUEST_CAMERA =1;
    private File temp;
    private final String tempName;
    public CammerDialog(String tempName){
        this.tempName = tempName;
    }
    @Override
    public void onClick(View view) {
    	// The file is the external storage root joined with tempName, with no extension added.
    	// Removing the old file first means a file found there after a camera result was written
    	// by this capture, not an earlier one; this runs for every button, album included.
    	temp = new File(Environment.getExternalStorageDirectory(), tempName);// 保存图片
    	if(temp.exists()){
      		  temp.delete();
      	  }
        switch (view.getId()) {
            case R.id.dialog_album:
            	// The album pick uses request code 0 and the camera uses 1, so the activity's
            	// result handler can tell the two sources apart.
            	Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");// 相片类型
                ((Activity) context).startActivityForResult(intent, 0);
                dialog.dismiss();
                break;
            case R.id.dialog_camera:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera app write the full image to temp instead of
                // returning only a thumbnail in the result.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
                ((Activity) context).startActivityForResult(cameraIntent,
                        REQUEST_CAMERA);
                dialog.dismiss();
                break;
                
            case R.id.negativeButton:
            	dialog.dismiss();
            	break;
            default:
                break;
        }
    }

    public void showCammer(Context context, int x, int y, int xSize, int ySize) {
        this.context = context;
        this.xScale = x;
        this.yScale = y;
        this.imgWidth = xSize;
        this.imgHeight = ySize;

        View layout = LayoutInflater.from(context).inflate(
                R.layout.common_alertdialog, null);
        ImageView camera = (ImageView) layout.findViewById(R.id.dialog_camera);
        ImageView album = (ImageView) layout.findViewById(R.id.dialog_album);
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        dialog = new CustomDialog.Builder(context).setTitle(R.string.choice_getImage_mode)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }).setContentView(layout).create();

        dialog.show();
    }
}
