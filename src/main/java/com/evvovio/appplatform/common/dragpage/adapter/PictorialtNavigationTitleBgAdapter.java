/*
 * Binds each item of a drag page to a list row that shows a title and an image. The styling comes
 * from fields held by the parent BaseDragAdapter: layoutMap, likeCard, fontSize, textColor,
 * imgHeight, imgMargin, imageLoader and cubeDataList. Each row is inflated once and then reused
 * through a ViewHolder kept in the view's tag. Tapping a row turns that row's CubeData into an
 * Intent through Utils.intentConfig, and the Intent is started only when it dials a number or
 * names an explicit component.
 */
package com.evvovio.appplatform.common.dragpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.common.dragpage.bean.CubeData;
import com.evvovio.appplatform.common.utils.Utils;

import java.util.List;
import java.util.Map;

public class PictorialtNavigationTitleBgAdapter<T> extends BaseDragAdapter<T> {

    private static final int MARGIN = 5;
    
    /**
     * Set once in the constructor from the list size, so a three-item list gives 2 and an empty
     * list gives -1.
     */
    int lastItemPosition; // 最底下item位置
	int bottomPadding; // 底部padding

    public PictorialtNavigationTitleBgAdapter(List<T> list, Context context,
            Map<String, Object> layoutMap, Map<String, Object> styleMap) {
        super(list, context, layoutMap, styleMap);
        // Read once from the article_list_common_bottom dimension resource, already converted to
        // whole pixels.
        bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.article_list_common_bottom);
		// The list must be non-null here, because size() is called on it directly.
		lastItemPosition = list.size() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.pictorialt_navigation_view_titlebg, null);
            holder.pictureNavTitle = (TextView) convertView.findViewById(R.id.picture_nav_title);
            holder.pictureNavImg =  (ImageView) convertView.findViewById(R.id.picture_nav_img);
            holder.pictureNavBody = (RelativeLayout) convertView.findViewById(R.id.picture_nav_body);
            holder.pictureNavLine = convertView.findViewById(R.id.picture_nav_line);
            // Visibility, card or divider styling and image sizing below run only when a row is
            // first inflated; recycled rows keep whatever was set then, except the divider, which
            // follows the row's position on every bind.
            if (layoutMap != null) {
                setViewVisibility(holder.pictureNavImg, "image-display");
            	setViewVisibility(holder.pictureNavTitle, "title-display");
            }
            // In card mode the body gets a white border and no divider; otherwise the body is
            // transparent and a styled divider separates the rows.
            if(likeCard){
            	//外框样式
        		setBorderStyle(holder.pictureNavBody, "#ffffff");
        		//分割线
            	holder.pictureNavLine.setVisibility(View.GONE);
            }else{

            	holder.pictureNavBody.setBackgroundColor(Color.TRANSPARENT);
            	holder.pictureNavLine.setVisibility(View.VISIBLE);
            	//分割线
            	setSubLineStyle(holder.pictureNavLine);
            	// INVISIBLE rather than GONE keeps the divider's space, so the first row stays the
            	// same height as the others.
            	if(position==0){
            		holder.pictureNavLine.setVisibility(View.INVISIBLE);
            	}
            }
			holder.pictureNavImg.setBackgroundColor(Color.TRANSPARENT);
            Utils.setViewHeight(holder.pictureNavImg,imgHeight);
            Utils.setMargins(holder.pictureNavImg,imgMargin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The divider is set again on every bind, because a view first inflated for row 0 and then
        // reused at row 3 would otherwise keep its hidden divider.
        if (!likeCard) {
            holder.pictureNavLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        final CubeData cubeData = cubeDataList.get(position);

        holder.pictureNavTitle.setText(cubeData.getName());
        
        holder.pictureNavTitle.setTextSize(fontSize);
        // Color.parseColor throws IllegalArgumentException when textColor is not a colour string
        // it can parse.
        holder.pictureNavTitle.setTextColor(Color.parseColor(textColor));
        imageLoader.displayImage(cubeData.getImageurl(), holder.pictureNavImg);
        
        // The listener is replaced on every bind and captures this row's CubeData, so a reused
        // view opens the target of the row it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = Utils.intentConfig(cubeData, context);
				// A null Intent, or an implicit Intent that is not ACTION_DIAL, is dropped without
				// being started.
				if(intent!=null&&(Intent.ACTION_DIAL.equals(intent.getAction())||intent.getComponent()!=null)){      
					context.startActivity(intent);
				}
			}
		});
        return convertView;
    }

    /**
     * Caches the four child views so that findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private TextView pictureNavTitle;
        private ImageView pictureNavImg;
        private RelativeLayout pictureNavBody;
        private View pictureNavLine;
    }


}
