// Stand-in for the app's API server, for this machine: see the class comment below.
package apiserver;

import com.garrilio.upti.model.GroupResponce;
import com.garrilio.upti.model.LoginRequest;
import com.garrilio.upti.model.LoginResponce;
import com.garrilio.upti.model.NotiResponce;
import com.garrilio.upti.model.ProfitResponce;
import com.garrilio.upti.model.RechargeRequest;
import com.garrilio.upti.model.RechargeResponce;
import com.garrilio.upti.model.ReferalRequest;
import com.garrilio.upti.model.ReferalResponce;
import com.garrilio.upti.model.RegisterRequest;
import com.garrilio.upti.model.RegisterResponce;
import com.garrilio.upti.model.RemunerationResponce;
import com.garrilio.upti.model.TaskRequest;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for the app's API server. It answers the paths that the app's screens post to, from a
 * store in memory that starts from a data file (stubs/server/data.json). Users sign in with their
 * mobile number, password and the device they registered with; the unique key ("Alter") of the
 * last sign-in is the session key, and a request with another one answers ex "01".
 */
public class ApiServer {

    static class User {
        String mUsr, SigninId, SigninPwd, FirstName, mUsrImei, mUsrReferal, parent, session, prid;
        long EnAll, EnCrntBal, EnUsed;
    }

    static class Store {
        List<User> users;
        List<NotiResponce.Notificationlist> notifications;
    }

    private final Gson gson = new Gson();
    private final Store store;
    private HttpServer server;
    private int nextPrid;

    public ApiServer(String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            store = gson.fromJson(reader, Store.class);
        }
    }

    /** Serves on this machine's loopback address; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        Object reply;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "SignUp": reply = signUp(gson.fromJson(body, RegisterRequest.class)); break;
            case "SignIn": reply = signIn(gson.fromJson(body, LoginRequest.class)); break;
            case "UsrReferal": reply = referal(gson.fromJson(body, ReferalRequest.class)); break;
            case "EarnData": reply = earnData(gson.fromJson(body, TaskRequest.class)); break;
            case "ChildTree": reply = childTree(gson.fromJson(body, TaskRequest.class)); break;
            case "Remuneration": reply = remuneration(gson.fromJson(body, TaskRequest.class)); break;
            case "WithdrawAppeal": reply = withdraw(gson.fromJson(body, RechargeRequest.class)); break;
            case "Notifications": reply = notifications(); break;
            default: reply = null;
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private User find(Predicate<User> test) {
        for (User user : store.users) {
            if (test.test(user)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose session key the request carries, or null. */
    private User session(TaskRequest request) {
        return find(u -> u.mUsr.equals(request.getmUsr()) && u.session != null && u.session.equals(request.getAlter()));
    }

    private RegisterResponce signUp(RegisterRequest request) {
        RegisterResponce reply = new RegisterResponce();
        reply.setFlag("1");
        String code = request.getmUsrReferal();
        boolean invited = code != null && !code.isEmpty();
        User parent = invited ? find(referalOf(code)) : null;
        if (find(u -> Objects.equals(u.mUsrImei, request.getmUsrImei())) != null) {
            reply.setInfo("Please use new Device to register");
        } else if (find(u -> u.SigninId.equals(request.getSigninId())) != null) {
            reply.setInfo("Please enter new mobile number");
        } else if (invited && parent == null) {
            reply.setInfo("Parent is not Available");
        } else {
            User user = new User();
            user.mUsr = String.valueOf(store.users.size() + 1);
            user.SigninId = request.getSigninId();
            user.SigninPwd = request.getSigninPwd();
            user.FirstName = request.getFirstName();
            user.mUsrImei = request.getmUsrImei();
            user.parent = parent == null ? null : parent.mUsr;
            int number = 1000 + store.users.size();
            while (find(referalOf("UP" + number)) != null) {
                number++;
            }
            user.mUsrReferal = "UP" + number;
            store.users.add(user);
            reply.setFlag("0");
            reply.setInfo("You are Successfully registered");
        }
        return reply;
    }

    private static Predicate<User> referalOf(String code) {
        return u -> code.equals(u.mUsrReferal);
    }

    private LoginResponce signIn(LoginRequest request) {
        LoginResponce reply = new LoginResponce();
        reply.setFlag("1");
        User user = find(u -> u.SigninId.equals(request.getSigninId()));
        if (user == null || !user.SigninPwd.equals(request.getSigninPwd())) {
            reply.setInfo("Not valid Information");
        } else if (!Objects.equals(user.mUsrImei, request.getmUsrImei())) {
            reply.setInfo("Please SignIn with registered device");
        } else {
            user.session = request.getAlter();
            reply.setFlag("0");
            reply.setInfo("SignIn Successfully");
            reply.setmUsr(user.mUsr);
            reply.setmUsrReferal(user.mUsrReferal);
        }
        return reply;
    }

    private ReferalResponce referal(ReferalRequest request) {
        ReferalResponce reply = new ReferalResponce();
        User user = session(request);
        String code = request.getmUsrReferal();
        User owner = code == null ? null : find(referalOf(code));
        reply.setFlag("1");
        if (user == null) {
            reply.setEx("01");
        } else if (code == null || code.trim().isEmpty()) {
            reply.setInfo("Please Enter the ReferalCode");
        } else if (owner != null && owner != user) {
            reply.setInfo("Please Enter another ReferalCode");
        } else {
            user.mUsrReferal = code;
            reply.setFlag("0");
            reply.setInfo("ReferalCode updated");
        }
        return reply;
    }

    private ProfitResponce earnData(TaskRequest request) {
        ProfitResponce reply = new ProfitResponce();
        User user = session(request);
        if (user == null) {
            reply.setEx("01");
        } else {
            reply.setEnAll(String.valueOf(user.EnAll));
            reply.setEnCrntBal(String.valueOf(user.EnCrntBal));
            reply.setEnUsed(String.valueOf(user.EnUsed));
        }
        return reply;
    }

    private GroupResponce childTree(TaskRequest request) {
        GroupResponce reply = new GroupResponce();
        User user = session(request);
        if (user == null) {
            reply.setEx("01");
        } else {
            List<GroupResponce.Child> childs = new ArrayList<>();
            for (User child : store.users) {
                if (user.mUsr.equals(child.parent)) {
                    childs.add(new GroupResponce.Child(child.FirstName, child.SigninId));
                }
            }
            reply.setChilds(childs);
        }
        return reply;
    }

    /** A user with a balance may recharge: the reply offers his balance under a new PRID. */
    private RemunerationResponce remuneration(TaskRequest request) {
        RemunerationResponce reply = new RemunerationResponce();
        User user = session(request);
        if (user == null) {
            reply.setEx("01");
        } else if (user.EnCrntBal <= 0) {
            user.prid = null;
            reply.setFlag("1");
            reply.setInfo("No balance to recharge");
        } else {
            user.prid = "PR" + (++nextPrid);
            reply.setFlag("0");
            reply.setPRID(user.prid);
            reply.setRechargeAmt(String.valueOf(user.EnCrntBal));
        }
        return reply;
    }

    private RechargeResponce withdraw(RechargeRequest request) {
        RechargeResponce reply = new RechargeResponce();
        User user = session(request);
        long amount;
        try {
            amount = Long.parseLong(request.getEnamt().trim());
        } catch (RuntimeException e) {
            amount = -1;
        }
        if (user == null) {
            reply.setEx("01");
        } else if (user.prid == null || !user.prid.equals(request.getPRID())) {
            reply.setInfo("Recharge is not available");
        } else if (amount <= 0 || amount > user.EnCrntBal) {
            reply.setInfo("Please enter an amount up to " + user.EnCrntBal);
        } else {
            user.EnCrntBal -= amount;
            user.EnUsed += amount;
            user.prid = null;
            reply.setInfo("Recharge of " + amount + " is successful");
        }
        return reply;
    }

    private NotiResponce notifications() {
        NotiResponce reply = new NotiResponce();
        reply.setNotificationlists(store.notifications);
        return reply;
    }

    /** Arguments: the port (8080, the one that the app's AppUtils.appurl names) and the data file. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = new ApiServer(args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("API server stand-in on http://127.0.0.1:" + server.start(port) + "/");
    }
}
