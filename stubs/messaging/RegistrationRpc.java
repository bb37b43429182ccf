// Stand-in for Firebase Messaging internal GmsRpc: token requests to the registration service. There
// is no such service here.
package messaging;

public class RegistrationRpc {
}
