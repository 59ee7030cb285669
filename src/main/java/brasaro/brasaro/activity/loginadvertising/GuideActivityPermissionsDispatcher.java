/*
 * Drives the runtime permission request for GuideActivity's storage and camera permissions. The
 * check method calls the target directly when all three are already held and otherwise asks the
 * system. The result callback routes to the granted or the refused handler.
 */
package brasaro.brasaro.activity.loginadvertising;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GuideActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; other codes are ignored.
   */
  private static final int REQUEST_SHOWREADANDWRITEPERMISSION = 0;

  private static final String[] PERMISSION_SHOWREADANDWRITEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private GuideActivityPermissionsDispatcher() {
  }

  static void showReadAndWritePermissionWithCheck(GuideActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWREADANDWRITEPERMISSION)) {
      target.showReadAndWritePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWREADANDWRITEPERMISSION, REQUEST_SHOWREADANDWRITEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(GuideActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWREADANDWRITEPERMISSION:
      // verifyPermissions succeeds only when every entry is granted, so a single refusal among the
      // three triggers RefuseReadAndWritePermission.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showReadAndWritePermission();
      } else {
          target.RefuseReadAndWritePermission();
      }
      break;
      default:
      break;
    }
  }
}
