/*
 * Dialog whose content is built by an AlertController tied to this dialog and its window. The
 * controller is created in the constructor, so its setters can run before the dialog is shown;
 * onCreate then runs setupContent to build the views. Title changes go both to Dialog and to the
 * controller, and key events go to the controller's scroll view first, falling back to Dialog's
 * own handling.
 */
package ect.emessager.main.shareui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import ect.emessager.serve.ResourceIds;

public final class ShareDialog extends Dialog
  implements DialogInterface
{
  AlertController alertController;

  protected ShareDialog(Context paramContext)
  {
    this(paramContext, ResourceIds.dialogLayoutId);
  }

  private ShareDialog(Context paramContext, int paramInt)
  {
    super(paramContext, paramInt);
    this.alertController = new AlertController(paramContext, this, getWindow());
  }

  @Override
  public final void setTitle(CharSequence paramCharSequence)
  {
    super.setTitle(paramCharSequence);
    this.alertController.setTitle(paramCharSequence);
  }

  @Override
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.alertController.setupContent();
  }

  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
  	return this.alertController.dispatchKeyDown(paramKeyEvent) ? true : super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public final boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent)
  {
  	return this.alertController.dispatchKeyUp(paramKeyEvent) ? true : super.onKeyUp(paramInt, paramKeyEvent);
  }
}
