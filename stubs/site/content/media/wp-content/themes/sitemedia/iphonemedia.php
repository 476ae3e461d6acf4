{
 "podcast": [
  {
   "name": "Grace Abounds",
   "preacher": "Pastor John",
   "date": "2013-07-14",
   "location": "Main Hall",
   "mp3": "grace-abounds.mp3"
  },
  {
   "name": "Living Hope",
   "preacher": "Pastor Mary",
   "date": "2013-07-21",
   "location": "Chapel",
   "mp3": "living-hope.mp3"
  },
  {
   "name": "Faith at Work",
   "preacher": "Pastor John",
   "date": "2013-07-28",
   "location": "Main Hall",
   "mp3": "faith-at-work.mp3"
  }
 ]
}
