// Stand-in for XXPermissions' com.hjq.permissions.IPermissionInterceptor (library not served):
// an interceptor whose hooks all have defaults.
package com.hjq.permissions;

public interface IPermissionInterceptor {
}
