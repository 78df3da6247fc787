/*
 * Builds category rows from the parallel WallpaperData arrays categoryTitles and
 * categoryThumbnails. Each row's title is filled with the current wallpaper count, and its
 * thumbnail comes from the ImageLoader's memory cache when it is held there; otherwise a load task
 * is queued on the loader's executor while a stub drawable shows. The imageLoader and inflater
 * fields are not set by this class and must be assigned before the first getView.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.purpleberry.staticwall.galaxy.g01.R;

import java.lang.ref.SoftReference;
import java.util.Map;

import data.WallpaperData;
import imageloader.ImageLoader;
import tasks.ImageLoadTask;
import tasks.ImageRequest;

public final class CategoryAdapter
  extends ArrayAdapter
{
  public ImageLoader imageLoader;
  
  public LayoutInflater inflater;
  
  public CategoryAdapter(Context context, int resource)
  {
    super(context, resource);
  }
  
  public final int getCount()
  {
    // categoryThumbnails must be at least as long as this array.
    return WallpaperData.categoryTitles.length;
  }
  
  public final long getItemId(int position)
  {
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    String titleFormat = WallpaperData.categoryTitles[position];
    String thumbnailPath = WallpaperData.categoryThumbnails[position];
    // The title entry is a format string that takes the number of wallpapers as its argument.
    String title = String.format(titleFormat, WallpaperData.wallpapers.length);
    // convertView is ignored, so each call inflates a fresh row.
    View itemView = inflater.inflate(R.layout.categoryitem, parent, false);
    ((TextView) itemView.findViewById(R.id.label)).setText(title);
    ImageView imageView = (ImageView) itemView.findViewById(R.id.thumbnail);
    ImageLoader loader = this.imageLoader;
    loader.imageViews.put(imageView, thumbnailPath);
    Map<String, SoftReference<Bitmap>> cachedBitmaps = loader.memoryCache.cache;
    Bitmap bitmap;
    // A soft reference kept in the cache may have been cleared, so get() can still give null and
    // lead to a load.
    if (!cachedBitmaps.containsKey(thumbnailPath)) {
      bitmap = null;
    } else {
      bitmap = cachedBitmaps.get(thumbnailPath).get();
    }
    if (bitmap == null)
    {
      ImageRequest request = new ImageRequest(14, false);
      request.url = thumbnailPath;
      request.imageView = imageView;
      ImageLoadTask task = new ImageLoadTask(loader, request, 25, false);
      loader.executorService.submit(task);
      bitmap = BitmapFactory.decodeResource(loader.activity.getResources(), R.drawable.stub);
    }
    imageView.setImageBitmap(bitmap);
    return itemView;
  }
}
