/*
 * Shows a dialog offering camera or album as the image source, then launches the chosen activity
 * for a result. showCammer must be called before any click, since it supplies the context, which
 * has to be an Activity, and the dialog that onClick dismisses. Each click clears the old capture
 * file, launches either a content chooser with request code 0 or the camera with REQUEST_CAMERA,
 * then closes the dialog.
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

public class CammerDialogTwo implements android.view.View.OnClickListener {
    private CustomDialog dialog;
    private Context context;
    private int xScale;
    private int yScale;
    private int imgWidth;
    private int imgHeight;

    private static final int REQUEST_CAMERA =1;
    private File temp;
    private final String tempName;
    public CammerDialogTwo(String tempName){
        this.tempName = tempName;
    }
    @Override
    public void onClick(View view) {
    	// The path is the external storage root plus "/", tempName and ".jpg"; for tempName
    	// "avatar" that gives <root>/avatar.jpg. Deleting it first keeps a stale capture from
    	// being read as the new one.
    	temp = new File(Environment.getExternalStorageDirectory() + "/"+tempName + ".jpg");// 保存图片
    	if(temp.exists()){
      		  temp.delete();
      	  }
        switch (view.getId()) {
            case R.id.dialog_album:
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits results to content that can be
                // opened as a stream, and any image MIME type is accepted.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");// 相片类型
                ((Activity) context).startActivityForResult(intent, 0);
                dialog.dismiss();
                break;
            case R.id.dialog_camera:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera save the full-size photo to the .jpg path instead
                // of returning a thumbnail.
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
