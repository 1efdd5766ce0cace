/* Stand-in for the native libraries that the app loads with System.loadLibrary and that no registry
 * serves (libc++_shared, libmarsxlog): the build links this empty file under each name, so that the
 * loading succeeds on this machine. */
