/*
 * Extends the Firebase messaging service without overriding anything, so only the library's
 * default behaviour applies.
 */
package masih.vahida.serverwalkietalkie.main;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
