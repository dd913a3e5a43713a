package zalsadex.main.store.ui;

/**
 * Lists two initialization modes, FIRST_INIT and RELOAD_INIT, with no fields or behavior.
 */
enum InitMode {
	FIRST_INIT,RELOAD_INIT
}
