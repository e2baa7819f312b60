package app.callback;

import android.os.Binder;

import masih.vahida.serverwalkietalkie.main.WalkieTalkieService;

/**
 * Local Binder that exposes the {@link WalkieTalkieService} instance to clients.
 * 
 */
public final class ServiceBinder extends Binder {

	/**
	 * Clients binding in the same process reach the service directly through this field.
	 */
	public final WalkieTalkieService service;
	public ServiceBinder(WalkieTalkieService service) {
		this.service = service;
	}
	
}
