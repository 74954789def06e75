/*
 * Loads server images into an ImageView through Glide, center-cropped, from a lazily created
 * shared instance. load puts the fixed server base in front of the given name, while loadSmall
 * uses the name as given and inserts a "small/" folder before its file name. Exceptions thrown
 * while building the request are printed, not rethrown.
 */
package app.network;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ImageLoader {

	public static ImageLoader instance;
	
	public static ImageLoader getInstance() {
		if (instance  == null) {
			instance = new ImageLoader();
		}
		return instance;
	}
	
	public void load(Context context, String imageName, ImageView imageView) {
		try
		{
		RequestManager iManager = Glide.with(context);
		RequestBuilder<Drawable> reqBuilder = iManager.load("https://server.example/" + imageName);
		reqBuilder.centerCrop();
		reqBuilder.into(imageView);
		
		}catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	public void loadSmall(Context context, String imageName, ImageView imageView) {
		// The thumbnail sits in a "small/" folder beside the full image
		String imageFile = imageName.substring(imageName.lastIndexOf('/')+1, imageName.length());
		// The folder part, up to and including the last "/".
		String folderUrl =  imageName.substring(0, imageName.lastIndexOf('/')+1);
		// For example, "a/b/c.jpg" splits into "a/b/" and "c.jpg", giving "a/b/small/c.jpg". With
		// no "/", lastIndexOf gives -1, so the result is "small/c.jpg". The split runs outside the
		// try, so a null name throws to the caller.
		String endpoint = (new StringBuilder(String.valueOf(folderUrl))).append("small/").append(imageFile).toString();
		try
		{
		RequestManager iManager = Glide.with(context);
		RequestBuilder<Drawable> reqBuilder = iManager.load(endpoint);
		reqBuilder.centerCrop();
		reqBuilder.into(imageView);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
