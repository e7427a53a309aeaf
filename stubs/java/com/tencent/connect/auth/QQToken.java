// Stand-in for the QQ SDK (Tencent Open SDK): the token of a QQ login, handed to UserInfo. Without
// QQ no login succeeds, so it carries nothing.
package com.tencent.connect.auth;

public class QQToken {
}
